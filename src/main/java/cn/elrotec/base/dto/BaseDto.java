/*
 * Defaults for Dto: no entity is built, a given entity is returned unchanged, and fromEntity
 * returns this.
 */
package cn.elrotec.base.dto;

public abstract class BaseDto<E> implements Dto<E> {
	
	@Override
	public E toEntity() {
		return null;
	}

	@Override
	public E toEntity(E entity) {
		return entity;
	}

	@Override
	public Dto<?> fromEntity(E entity) {
		return this;
	}
	
}
