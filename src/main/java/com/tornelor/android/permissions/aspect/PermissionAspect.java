/*
 * Intercepts each method annotated with RequestPermissions and does not run its body directly. It
 * asks Permissions.request for the listed permissions and hands over a wrapped join point, and the
 * result callback later runs the body through that wrapper. The wrapper exposes the library's own
 * IProceedingJoinPoint, so the permission code works without AspectJ types. The body runs only
 * when every permission was granted or execWhenRejected is set, and the intercepted call itself
 * returns null.
 */
package com.tornelor.android.permissions.aspect;

import android.content.Context;

import com.tornelor.android.permissions.Options;
import com.tornelor.android.permissions.PermissionRequestCallback;
import com.tornelor.android.permissions.Permissions;
import com.tornelor.android.permissions.RequestPermissions;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import java.util.List;

/**
 * <p><strong>{@linkplain PermissionAspect} implements </strong> 拦截 {@link RequestPermissions} 注解的方法：
 * 先申请注解中的权限，全部授予（或 execWhenRejected）后再执行该方法。
 */
@Aspect
public class PermissionAspect {

    /**
     * Matches executions of any method carrying the annotation and binds that annotation instance
     * to the second parameter, so its values can be read directly.
     */
    @Around("execution(@com.tornelor.android.permissions.RequestPermissions * *(..)) && @annotation(requestPermissions)")
    public Object requestPermissions(final ProceedingJoinPoint joinPoint, RequestPermissions requestPermissions) {
        // execWhenRejected and tipMode come from the annotation; the second argument is fixed at
        // false here.
        final Options options = new Options(requestPermissions.execWhenRejected(), false, requestPermissions.tipMode());
        // joinPoint.getThis() is the object whose method was intercepted; the cast means that
        // object must be a Context such as an Activity, or a ClassCastException is thrown.
        Permissions.request((Context) joinPoint.getThis(), requestPermissions.value(), options, wrap(joinPoint),
                new PermissionRequestCallback() {
                    @Override
                    public void onPermissionRequestResult(IProceedingJoinPoint point, boolean allGranted,
                                                          List<String> grantedList, List<String> deniedList) {
                        // When neither condition holds, the original method is skipped without any
                        // signal to its caller.
                        if (allGranted || options.execWhenRejected) {
                            try {
                                point.proceed();
                            } catch (Throwable e) {
                                // The callback signature allows no checked exceptions, so anything
                                // the original method throws is rethrown wrapped in a
                                // RuntimeException.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });
        // The original method's own return value is never passed back, so callers of an annotated
        // method always receive null.
        return null;
    }

    /**
     * Forwards proceed, file, line and enclosing type to AspectJ's join point; the column is
     * always reported as 0.
     */
    private static IProceedingJoinPoint wrap(final ProceedingJoinPoint joinPoint) {
        return new IProceedingJoinPoint() {
            @Override
            public Object proceed() throws Throwable {
                return joinPoint.proceed();
            }

            @Override
            public ISourceLocation getSourceLocation() {
                final org.aspectj.lang.reflect.SourceLocation location = joinPoint.getSourceLocation();
                return new ISourceLocation() {
                    @Override
                    public Class getWithinType() {
                        return location.getWithinType();
                    }

                    @Override
                    public int getLine() {
                        return location.getLine();
                    }

                    @Override
                    public int getColumn() {
                        return 0;
                    }

                    @Override
                    public String getFileName() {
                        return location.getFileName();
                    }
                };
            }
        };
    }
}
