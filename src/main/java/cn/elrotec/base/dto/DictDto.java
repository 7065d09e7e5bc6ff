/*
 * Read-only view of a dictionary type: fromEntity copies id, code and name from the entity and
 * returns this for chaining.
 */
package cn.elrotec.base.dto;

import cn.elrotec.base.entity.DictType;

import lombok.Data;

/**
 * 数据字典类型
 */
@Data
public class DictDto extends BaseDto<DictType> {
	private long id;
	private String code;
	private String name;

	@Override
	public DictDto fromEntity(DictType entity) {
		id = entity.getId();
		code = entity.getCode();
		name = entity.getName();
		return this;
	}
}
