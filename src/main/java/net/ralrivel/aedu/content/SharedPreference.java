/*
 * Process-wide wrapper around one private SharedPreferences file named after the package plus
 * "_preference". init must run before get, and get returns null until then. Every put and remove
 * goes through apply, so reads see the new value at once while the disk write happens in the
 * background.
 */
package net.ralrivel.aedu.content;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用级 SharedPreferences 封装，使用前需 {@link #init(Application)}
 */
public class SharedPreference {
    private static SharedPreference sInstance;
    private final SharedPreferences mPreferences;

    private SharedPreference(Context context) {
        mPreferences = context.getSharedPreferences(context.getPackageName() + "_preference", Context.MODE_PRIVATE);
    }

    public static void init(Application application) {
        // Calling init again replaces the instance, but it reaches the same file because the file
        // name depends only on the package name.
        sInstance = new SharedPreference(application);
    }

    public static SharedPreference get() {
        return sInstance;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
