package cn.elrotec.base.config;

/**
 * 系统配置接口
 *
 */
public interface IConfig {
    /**
     * 重新加载配置
     */
    void load();

    /**
     * 保存配置
     */
    void save();
}
