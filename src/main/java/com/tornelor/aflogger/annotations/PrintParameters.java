/*
 * Runtime-retained method annotation that makes LoggerAspect log the method name with each
 * parameter as name=value before the call, using the chosen logger, level and serializer.
 */
package com.tornelor.aflogger.annotations;

import android.util.Log;

import com.tornelor.aflogger.DefaultSerializable;
import com.tornelor.aflogger.Logger;
import com.tornelor.aflogger.Serializable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于打印调用函数时的参数.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PrintParameters {
    // Name passed to Logger.get to choose the logger that writes the line.
    String loggerName() default Logger.DEFAULT_LOGGER;

    /**
     * 日志打印等级.
     */
    int logLevel() default Log.DEBUG;

    /**
     * 序列化类.
     */
    Class<? extends Serializable> serializeClass() default DefaultSerializable.class;
}
