package com.tornelor.android.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于申请运行时权限注解.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RequestPermissions {
    /**
     * 需要申请的permissions.
     */
    String[] value();

    /**
     * 提示方式.
     *
     * @return 提示方式.
     */
    TipMode tipMode() default TipMode.Dialog;

    /**
     * 在用户没有给权限的情况下是否执行注解的方法.
     */
    boolean execWhenRejected() default false;
}
