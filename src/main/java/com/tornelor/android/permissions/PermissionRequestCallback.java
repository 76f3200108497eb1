/*
 * Receives a runtime permission request's outcome, with the intercepted join point and the granted
 * and denied permission lists.
 */
package com.tornelor.android.permissions;

import com.tornelor.android.permissions.aspect.IProceedingJoinPoint;

import java.util.List;

/**
 * 运行时权限请求结果的回调.
 */
public interface PermissionRequestCallback {
    void onPermissionRequestResult(IProceedingJoinPoint joinPoint, boolean allGranted, List<String> grantedList, List<String> deniedList);

}
