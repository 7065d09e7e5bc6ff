/*
 * JPA entity for one recorded visit: client ip, agent string, requested url and timestamp, with a
 * database-generated identity id.
 */
package cn.elrotec.base.entity;

import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/**
 * 网站访问记录
 */
@Data
@Entity
public class VisitLog {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String ip;
	private String agent;
	private String url;
	private Timestamp time;
}
