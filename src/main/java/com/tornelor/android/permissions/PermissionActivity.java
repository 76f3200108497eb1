package com.tornelor.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明的权限申请页：申请 {@link Permissions#EXTRA_PERMISSIONS}，得到结果后交回 {@link Permissions} 并关闭.
 */
public class PermissionActivity extends Activity {
    private static final int REQUEST_CODE = 0x7e;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(Permissions.EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new UniqueArrayList();
        List<String> denied = new UniqueArrayList();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        finish();
        Permissions.onResult(granted, denied);
    }
}
