/*
 * Factory for ResultDto responses: success() carries no payload, success(object) wraps one value
 * in a SingleResult, and fail(code, desc) builds an error. Each named helper pairs one status
 * constant with a fixed English description by calling fail.
 */
package cn.elrotec.base.dto;

import lombok.Data;

/**
 * 通用返回结果
 */
@Data
public class Result {
	
	// 401 Unauthorized, 未登录或未认证
	public final static int UNAUTHORIZED = 401;
	// 403 Forbidden, 403 拒绝服务
	public final static int FORBIDDEN = 403;
	
	// 430 Invalid Parameter, 参数无效
	public final static int INVALID_PARAMETER = 430;
	// 431 Missing Parameter, 缺失参数
	public final static int MISSING_PARAMETER = 431;
	// 432 Invalid Sign, 验签失败
	public final static int INVALID_SIGN = 432;
	// 433 Nonexistent Object, 对象不存在
  public final static int NONEXISTENT = 433;
	// 434 Invalid Captche, 434 验证码错误
	public final static int INVALID_CAPTCHE = 434;
	// 435 Existing Phone, 435 手机号已注册
	public final static int EXISTING_PHONE = 435;
	// 436 Existing Email, 436 邮箱已注册
	public final static int EXISTING_EMAIL = 436;
	// 437 Existing Username, 437 用户名已注册
	public final static int EXISTING_USERNAME = 437;
	// 438 Invalid Phone, 438 手机号未注册
	public final static int INVALID_PHONE = 438;
	// 439 Invalid Email, 439 邮箱未注册
	public final static int INVALID_EMAIL = 439;
	// 440 Invalid Username, 440 用户名未注册
	public final static int INVALID_USERNAME = 440;
	
	// 470 Operation Forbidden
	public final static int OPERATE_FORBIDDEN = 470;
	// 530 External Error
	public final static int EXTERNAL_ERROR = 530;
	// 531 Internal Error
	public final static int INTERNAL_ERROR = 531;
	
	/**
	 * No payload; the code and description are whatever the no-argument ResultDto constructor
	 * sets.
	 */
	public static ResultDto success() {
		return new ResultDto();
	}
	
	/**
	 * The payload travels in a SingleResult, and the declared return type is ResultDto, so callers
	 * must cast to reach the typed value.
	 */
	public static<T> ResultDto success(T object) {
		return new SingleResult<T>(object);
	}
	
	/**
	 * All error helpers below go through here, so a change to how failures are built applies to
	 * every one; e.g. invalidSign() gives code 432 with "Invalid Sign".
	 */
	public static ResultDto fail(int code, String desc) {
		return new ResultDto(code, desc);
	}
	
	/**
	 * 401 and 403 reuse the HTTP status numbers, but here they are only values placed in the
	 * returned object.
	 */
	public static ResultDto unauthorized() {
		return fail(UNAUTHORIZED, "Unauthorized");
	}

	public static ResultDto forbidden() {
		return fail(FORBIDDEN, "Access Forbidden");
	}
	
	public static ResultDto invalidParameter() {
		return fail(INVALID_PARAMETER, "Invalid Parameter");
	}
	
	public static ResultDto missingParameter() {
		return fail(MISSING_PARAMETER, "Missing Parameter");
	}
	
	public static ResultDto invalidSign() {
		return fail(INVALID_SIGN, "Invalid Sign");
	}
	
	
	/**
	 * The description keeps the spelling "Captche", matching the constant, so clients comparing
	 * the text must use that exact string.
	 */
	public static ResultDto invalidCaptche() {
		return fail(INVALID_CAPTCHE, "Invalid Captche");
	}

	public static ResultDto existingPhone() {
		return fail(EXISTING_PHONE, "Existing Phone");
	}
	
	public static ResultDto existingEmail() {
		return fail(EXISTING_EMAIL, "Existing Email");
	}
	
	public static ResultDto existingUsername() {
		return fail(EXISTING_USERNAME, "Existing Username");
	}
	
	public static ResultDto invalidPhone() {
		return fail(INVALID_PHONE, "Invalid Phone");
	}
	
	public static ResultDto invalidEmail() {
		return fail(INVALID_EMAIL, "Invalid Email");
	}
	
	public static ResultDto invalidUsername() {
		return fail(INVALID_USERNAME, "Invalid Username");
	}
	
	/**
	 * Code 433 with "Nonexistent Object", used when a requested object cannot be found.
	 */
	public static ResultDto nonexistent() {
		return fail(NONEXISTENT, "Nonexistent Object");
	}
	
	public static ResultDto operateForbidden() {
		return fail(OPERATE_FORBIDDEN, "Operation Forbidden");
	}
	
	/**
	 * 530 marks a failure reported from outside the application and 531 one raised inside it; both
	 * are passed to fail like the other codes.
	 */
	public static ResultDto externalError() {
		return fail(EXTERNAL_ERROR, "External Error");
	}

	public static ResultDto internalError() {
		return fail(INTERNAL_ERROR, "Internal Error");
	}

}
