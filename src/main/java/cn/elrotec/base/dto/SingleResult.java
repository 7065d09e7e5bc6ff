/*
 * Reply that carries one object in data, next to the inherited status code and text.
 */
package cn.elrotec.base.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 返回单个对象的结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SingleResult<T> extends ResultDto {
	private T data;
}
