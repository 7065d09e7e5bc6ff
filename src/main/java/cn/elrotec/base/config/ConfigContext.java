/*
 * Registry of config beans keyed by prefix; BaseConfig instances add themselves during their own
 * initialization, and the first registration of a prefix also calls the bean's save.
 */
package cn.elrotec.base.config;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;

/**
 * 系统配置全局上下文对象
 *
 */
@Configuration
public class ConfigContext {

    private static final Logger log = LoggerFactory.getLogger(ConfigContext.class);

    private Map<String, IConfig> configs;

    @PostConstruct
    private void initialize() {
        configs = new HashMap<>();
    }

    /**
     * 返回全部配置对象
     *
     * @return
     */
    public Map<String, IConfig> all() {
        // Returns the live map, so callers see later registrations and can change it.
        return configs;
    }

    /**
     * 设置配置对象
     *
     * @param key
     * @param config
     */
    public void set(String key, IConfig config) {
        log.debug("Set config to ConfigContext, prefix:{}, config:{}", key, config.toString());
        // A repeated key is ignored: the first bean stays and save is not called again.
        if (!configs.containsKey(key)) {
            configs.put(key, config);
            // 更新配置
            config.save();
        }
    }

    /**
     * 获取配置对象
     *
     * @param key
     * @return
     */
    public IConfig get(String key) {
        IConfig config = configs.get(key);
        log.debug("Get config from ConfigContext, prefix:{}, config:{}", key, config);
        return config;
    }
}
