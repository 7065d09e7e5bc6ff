/*
 * Key-value configuration store backed by KeyValueDao: set inserts or updates a row by key, get
 * reads one value with a fallback, and map collects the rows the dao finds for a pattern into a
 * plain map.
 */
package cn.elrotec.base.service.impl;

import cn.elrotec.base.dao.KeyValueDao;
import cn.elrotec.base.entity.KeyValue;
import cn.elrotec.base.service.ConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigServiceImpl implements ConfigService {

	@Autowired
	KeyValueDao configDao;

	@Override
	public void set(String key, String value) {
		KeyValue entity = configDao.get(key);
		// A null lookup means the key has no row yet, so a new one is made; otherwise only the
		// value of the existing row changes.
		if(entity == null) {
			entity = new KeyValue();
			entity.setKey(key);
			entity.setValue(value);
		} else {
		  entity.setValue(value);
		}
		configDao.saveAndFlush(entity);
	}

	@Override
	public String get(String key, String defaultValue) {
		KeyValue entity = configDao.get(key);
		if(entity == null) {
			return defaultValue;
		} else {
		  return entity.getValue();
		}
	}

	@Override
	public String get(String key) {
    return get(key, "");
	}

	@Override
	public Map<String, String> map(String keyLike) {
		// keyLike is passed to the dao's find unchanged; if two rows share a key, the later one's
		// value stays in the map.
		List<KeyValue> entities = configDao.find(keyLike);
		Map<String, String> maps = new HashMap<>(entities.size());
		for(KeyValue entity : entities) {
			maps.put(entity.getKey(), entity.getValue());
		}
		return maps;
	}

}
