/*
 * Paged reply that adds a count, a size and a list of rows to the inherited status fields.
 */
package cn.elrotec.base.dto;

import java.util.List;

import lombok.Data;

/**
 * 返回分页列表的结果
 */
@Data
public class PageResult<T> extends ResultDto {
	private long count;
	private int size;
	private List<T> data;
}
