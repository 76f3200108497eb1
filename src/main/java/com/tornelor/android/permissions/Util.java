/*
 * Static helpers; getString reads a string resource through the Application that Permissions
 * holds.
 */
package com.tornelor.android.permissions;

/**
 * 工具类.
 */
public class Util {

    public static String getString(int id) {
        return Permissions.getApplication().getResources().getString(id);
    }

    public static void e(String message) {
    }
}
