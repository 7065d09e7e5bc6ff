/*
 * Binds the non-static fields of a concrete config bean to string entries named prefix.key held by
 * ConfigService. After injection, initialize takes the prefix from @Configer and calls load to
 * fill each field from storage or keep its current value. It then registers the bean in
 * ConfigContext, whose first registration for a prefix calls save to write the fields back under
 * the same keys.
 */
package cn.elrotec.base.config;

import cn.elrotec.base.annotation.ConfigIgnore;
import cn.elrotec.base.annotation.ConfigKey;
import cn.elrotec.base.annotation.Configer;
import cn.elrotec.base.service.ConfigService;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 系统配置基类
 */
public abstract class BaseConfig implements IConfig {

    private static final Logger log = LoggerFactory.getLogger(BaseConfig.class);

    /**
     * Key namespace for this bean, set only in initialize; load and save build keys from it, so
     * calling them earlier gives keys starting with null.
     */
    private String prefix;

    @Autowired
    ConfigContext context;
    @Autowired
    ConfigService service;

    @PostConstruct
    void initialize() {
        Configer configer = getClass().getAnnotation(Configer.class);
        if (configer != null) {
            prefix = configer.prefix();
            if (prefix == null || "".equals(prefix)) {
                prefix = getClass().getName();
            }
            // Loading before registering matters: registration triggers save, so stored values are
            // read in first and only missing keys get the field defaults written out.
            load();
            context.set(prefix, this);
        } else {
            log.warn("Annotation is null, class:{}", getClass().getName());
        }
    }

    @Override
    public void load() {
        Map<String, String> values = service.map(prefix);
        // getDeclaredFields covers only the concrete subclass, so BaseConfig's own fields and any
        // inherited ones are never mapped.
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(ConfigIgnore.class))
                continue;
            if (Modifier.isStatic(field.getModifiers()))
                continue;
            String key = field.getName();
            if (field.isAnnotationPresent(ConfigKey.class)) {
                ConfigKey configKey = field.getAnnotation(ConfigKey.class);
                key = configKey.value();
            }
            // Example: prefix mail and field port give mail.port; @ConfigKey("smtp.port") on that
            // field gives mail.smtp.port.
            key = prefix + "." + key;
            try {
                field.setAccessible(true);
                Object obj = field.get(this);
                // A null field falls back to an empty string, so a missing key turns a null String
                // field into "" and makes parsing fail for a null wrapper field.
                if (obj == null)
                    obj = "";
                // The stored value wins; otherwise the current value round-trips, e.g. int 25
                // becomes "25" and parses back to 25.
                String val = values.getOrDefault(key, obj.toString());
                // Field types not listed below, such as enums or collections, are left unchanged.
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(this, val);
                } else if (type == boolean.class) {
                    // parseBoolean never throws; anything other than true, ignoring case, gives
                    // false.
                    field.setBoolean(this, Boolean.parseBoolean(val));
                } else if (type == byte.class) {
                    field.setByte(this, Byte.parseByte(val));
                } else if (type == short.class) {
                    field.setShort(this, Short.parseShort(val));
                } else if (type == int.class) {
                    field.setInt(this, Integer.parseInt(val));
                } else if (type == long.class) {
                    field.setLong(this, Long.parseLong(val));
                } else if (type == float.class) {
                    field.setFloat(this, Float.parseFloat(val));
                } else if (type == double.class) {
                    field.setDouble(this, Double.parseDouble(val));
                } else if (type == char.class) {
                    // Only the first character is kept, so "abc" yields 'a'; an empty string
                    // throws.
                    field.setChar(this, val.charAt(0));
                } else if (type == Boolean.class) {
                    field.set(this, new Boolean(Boolean.parseBoolean(val)));
                } else if (type == Byte.class) {
                    field.set(this, new Byte(Byte.parseByte(val)));
                } else if (type == Short.class) {
                    field.set(this, new Short(Short.parseShort(val)));
                } else if (type == Integer.class) {
                    field.set(this, new Integer(Integer.parseInt(val)));
                } else if (type == Long.class) {
                    field.set(this, new Long(Long.parseLong(val)));
                } else if (type == Float.class) {
                    field.set(this, new Float(Float.parseFloat(val)));
                } else if (type == Double.class) {
                    field.set(this, new Double(Double.parseDouble(val)));
                } else if (type == Character.class) {
                    field.set(this, new Character(val.charAt(0)));
                }
            } catch (IllegalArgumentException | IllegalAccessException | StringIndexOutOfBoundsException e) {
                // NumberFormatException is an IllegalArgumentException, so a bad number lands here
                // too; the field keeps its value and the loop moves on.
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes each mapped field's toString under the same key load reads; null fields are skipped,
     * leaving any stored value untouched.
     */
    @Override
    public void save() {
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(ConfigIgnore.class))
                continue;
            if (Modifier.isStatic(field.getModifiers()))
                continue;
            String key = field.getName();
            if (field.isAnnotationPresent(ConfigKey.class)) {
                ConfigKey configKey = field.getAnnotation(ConfigKey.class);
                key = configKey.value();
            }
            key = prefix + "." + key;
            try {
                field.setAccessible(true);
                Object val = field.get(this);
                if (val != null)
                    service.set(key, val.toString());
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
