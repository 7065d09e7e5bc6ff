/*
 * JPA entity for a dictionary type: a code and a name, with an id the database assigns on insert.
 */
package cn.elrotec.base.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/**
 * 数据字典类型
 */
@Data
@Entity
public class DictType {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String code;
	private String name;
}
