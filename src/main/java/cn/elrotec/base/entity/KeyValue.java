/*
 * JPA entity for one configuration pair. key and value map to columns config_key and config_value,
 * and the database assigns the id.
 */
package cn.elrotec.base.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/**
 * 系统配置项
 */
@Data
@Entity
public class KeyValue {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	@Column(name = "config_key")
	private String key;
	@Column(name = "config_value")
	private String value;
}
