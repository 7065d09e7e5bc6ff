/*
 * Marks a config class; the Spring @Component meta-annotation makes annotated classes candidates
 * for component scanning.
 */
package cn.elrotec.base.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * Configer annotation
 *
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface Configer {
    // Empty means BaseConfig uses the fully qualified class name.
    String prefix() default "";
}
