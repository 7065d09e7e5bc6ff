/*
 * Base reply holding a status code and text; new ResultDto() gives 200 with Success.
 */
package cn.elrotec.base.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 返回结果：状态码与说明，状态码同HTTP
 */
@Data
@AllArgsConstructor
public class ResultDto {
	private int code;
	private String desc;

	/**
	 * 成功
	 */
	public ResultDto() {
		this(200, "Success");
	}
}
