/*
 * Carries one dictionary value between callers and the DictItem entity in both directions. Writes
 * into an entity skip null fields, so a DTO with only some fields set can update a stored entity.
 * The id is never copied into an entity.
 */
package cn.elrotec.base.dto;

import cn.elrotec.base.entity.DictItem;

import lombok.Data;

/**
 * 数据字典值
 */
@Data
public class DictItemDto extends BaseDto<DictItem> {
	private long id;
	private Long pid;
	private String code;
	private String name;
	private String value;

	/**
	 * Starts from a blank entity, so any field left null in the DTO also stays null in the result.
	 */
	@Override
	public DictItem toEntity() {
		return toEntity(new DictItem());
	}

	/**
	 * 只把DTO设置了的字段赋予到实体对象
	 */
	@Override
	public DictItem toEntity(DictItem entity) {
		if (pid != null)
			entity.setPid(pid);
		if (code != null)
			entity.setCode(code);
		if (name != null)
			entity.setName(name);
		if (value != null)
			entity.setValue(value);
		return entity;
	}

	@Override
	public DictItemDto fromEntity(DictItem entity) {
		id = entity.getId();
		pid = entity.getPid();
		code = entity.getCode();
		name = entity.getName();
		value = entity.getValue();
		return this;
	}
}
