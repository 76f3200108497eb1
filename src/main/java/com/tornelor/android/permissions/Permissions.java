package com.tornelor.android.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tornelor.android.permissions.aspect.IProceedingJoinPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限请求入口：已授予时直接回调，否则由 {@link PermissionActivity} 申请后回调.
 */
public class Permissions {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_OPTIONS = "options";

    private static Application sApplication;
    private static PermissionRequestCallback sCallback;
    private static IProceedingJoinPoint sJoinPoint;
    private static Context sContext;
    private static Options sOptions;

    public static Application getApplication() {
        return sApplication;
    }

    public static void request(Context context, String[] permissions, Options options,
                               IProceedingJoinPoint joinPoint, PermissionRequestCallback callback) {
        sApplication = (Application) context.getApplicationContext();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            List<String> granted = new UniqueArrayList();
            granted.addAll(Arrays.asList(permissions));
            callback.onPermissionRequestResult(joinPoint, true, granted, new ArrayList<String>());
            return;
        }
        sCallback = callback;
        sJoinPoint = joinPoint;
        sContext = context;
        sOptions = options;
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_OPTIONS, options);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * {@link PermissionActivity} 得到结果后调用；有被拒绝的权限时按提示方式告诉用户.
     */
    static void onResult(List<String> granted, List<String> denied) {
        PermissionRequestCallback callback = sCallback;
        IProceedingJoinPoint joinPoint = sJoinPoint;
        Context context = sContext;
        Options options = sOptions;
        sCallback = null;
        sJoinPoint = null;
        sContext = null;
        if (callback == null) {
            return;
        }
        if (!denied.isEmpty()) {
            String tip = "缺少权限：" + TextUtils.join("、", denied);
            if (options.tipMode == TipMode.Dialog && context instanceof Activity && !((Activity) context).isFinishing()) {
                new AlertDialog.Builder(context).setTitle("权限被拒绝").setMessage(tip)
                        .setPositiveButton("知道了", null).show();
            } else {
                Toast.makeText(sApplication, tip, Toast.LENGTH_SHORT).show();
            }
        }
        callback.onPermissionRequestResult(joinPoint, denied.isEmpty(), granted, denied);
    }
}
