package com.tornelor.android.permissions.aspect;

/**
 * <p><strong>{@linkplain IProceedingJoinPoint} implements </strong> 切面。
 */
public interface IProceedingJoinPoint {
    /**
     * Runs the intercepted call and returns its result, passing on whatever it throws.
     */
    Object proceed() throws Throwable;

    ISourceLocation getSourceLocation();
}
