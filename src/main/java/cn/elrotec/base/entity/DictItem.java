/*
 * JPA entity for one dictionary value, with an identity id that the database generates. The value
 * field is stored in column item_value, not in a column named value.
 */
package cn.elrotec.base.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/**
 * 数据字典值
 */
@Data
@Entity
public class DictItem {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long pid;
	private String code;
	private String name;
	@Column(name = "item_value")
	private String value;
}
