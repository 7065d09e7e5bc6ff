/*
 * Contract for DTOs that carry an entity of type E: build a new entity, copy values onto an
 * existing one, fill themselves from an entity, and report an id.
 */
package cn.elrotec.base.dto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;

/**
 * 数据传输的对象，包装实体对象
 * @param <E>
 */
public interface Dto<E> {
	/**
	 * 时间格式化标准
	 */
	public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Dto包装的实体对象
	 * @return
	 */
	public E toEntity();
	/**
	 * 把对象从讲DTO的值赋予到实体对象
	 * @param entity
	 * @return
	 */
	public E toEntity(E entity);
	/**
	 * 新建DTO对象
	 * @param t
	 * @return
	 */
	public Dto<?> fromEntity(E t);
	
	@SuppressWarnings("unchecked")
	public static<E> Dto<?> createDto(Class<?> clazz, E entity) {
		try {
			// clazz needs an accessible no-argument constructor, and fromEntity is found only if
			// declared with exactly the entity's runtime class as its parameter; each caught
			// reflection failure gives null, while a null entity throws NullPointerException.
			Dto<?> dto = (Dto<?>)clazz.newInstance();
			Method fromEntity = clazz.getMethod("fromEntity", entity.getClass());
			dto = (Dto<?>)fromEntity.invoke(dto, entity);
			return dto;
		} catch (InstantiationException | IllegalAccessException | NoSuchMethodException | SecurityException
				| IllegalArgumentException | InvocationTargetException e) {
		}
		return null;
	}
		
	/**
	 * 获取ID
	 * @return
	 */
	public long getId();
}
