package cn.elrotec.base.service;

import java.util.Map;

/**
 * get(key, defaultValue) returns defaultValue when the key is absent; get(key) defaults to the
 * empty string.
 */
public interface ConfigService {
	void set(String key, String value);

	String get(String key, String defaultValue);
	String get(String key);

	Map<String, String> map(String keyLike);
}
