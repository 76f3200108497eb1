/*
 * Gives each user name its own file and cache directories and keeps only one such space live at a
 * time. init stores the application context that every constructor reads, so it must run before
 * the first get. get reuses the current space while the name matches; otherwise it destroys that
 * space and builds a new one. newFile and newCacheFile then join a name onto one of three roots of
 * each kind.
 */
package com.ralrivel.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * <p><strong>{@linkplain UserSpace} implements </strong> 根据用户名管理不同账户的文件空间
 */
public class UserSpace {
    public enum FileRootType {
        INTERNAL,
        EXTERNAL,
        SDCARD
    }


    private static UserSpace currentUserSpace;
    private static String currentUserName;
    /**
     * Used whenever get receives a null or empty name, so all such calls share one space.
     */
    private static final String DEFAULT_USER_NAME = "AnonymousUser_23sdf4fdgd325dsf4hdsfs";
    private static Context sContext;

    public static UserSpace get() {
        return get(DEFAULT_USER_NAME);
    }

    public static UserSpace get(String userName) {
        if (TextUtils.isEmpty(userName)) {
            userName = DEFAULT_USER_NAME;
        }

        // Example: after get("alice"), get("bob") destroys alice's space and returns a new one,
        // while a repeated get("alice") returns the same instance. On the first call
        // currentUserSpace is null, so the name comparison is skipped.
        if (currentUserSpace == null || !currentUserName.equals(userName)) {
            if (currentUserSpace != null) {
                currentUserSpace.destroy();
            }

            synchronized (UserSpace.class) {
                currentUserSpace = new UserSpace(userName);
                currentUserSpace.onCreate();
            }
            currentUserName = userName;
        }

        return currentUserSpace;
    }

    public static void init(@NonNull Context context) {
        sContext = context.getApplicationContext();
    }


    private final String userName;

    private final File fileRoot;
    private final File externalFileRoot;
    private final File sdcardFileRoot;

    private final File cacheRoot;
    private final File externalCacheRoot;
    private final File sdcardCacheRoot;

    /**
     * Roots are only paths and no directory is created by this code. The SDCARD roots are
     * <external storage>/<package>/files or cache/<userName>.
     */
    private UserSpace(String userName) {
        this.userName = userName;
        cacheRoot = new File(sContext.getCacheDir(), userName);
        externalCacheRoot = new File(sContext.getExternalCacheDir(), userName);
        sdcardCacheRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + sContext.getPackageName() + "/cache/" + userName);

        fileRoot = new File(sContext.getFilesDir(), userName);
        externalFileRoot = sContext.getExternalFilesDir(userName);
        sdcardFileRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + sContext.getPackageName() + "/files/" + userName);
    }


    public void destroy() {
        onDestroy();
    }


    public void onCreate() {

    }

    public void onDestroy() {

    }

    public File newFile(String name) {
        return newFile(FileRootType.INTERNAL, name);
    }

    /**
     * Concatenates the chosen root and name. For example, INTERNAL with "a.txt" for alice gives
     * <filesDir>/alice/a.txt; every enum case overwrites the "/" start value.
     */
    public File newFile(FileRootType fileRootType, String name) {
        String path = "/";
        switch (fileRootType) {
            case SDCARD:
                path = sdcardFileRoot.getAbsolutePath() + "/" + name;
                break;
            case EXTERNAL:
                path = externalFileRoot.getAbsolutePath() + "/" + name;
                break;
            case INTERNAL:
                path = fileRoot.getAbsolutePath() + "/" + name;
                break;
        }
        return new File(path);
    }

    public File newCacheFile(String name) {
        return newCacheFile(FileRootType.INTERNAL, name);
    }

    /**
     * Same scheme over the cache roots, e.g. EXTERNAL with "x" for alice gives
     * <externalCacheDir>/alice/x.
     */
    public File newCacheFile(FileRootType fileRootType, String name) {
        String path = "/";
        switch (fileRootType) {
            case SDCARD:
                path = sdcardCacheRoot.getAbsolutePath() + "/" + name;
                break;
            case EXTERNAL:
                path = externalCacheRoot.getAbsolutePath() + "/" + name;
                break;
            case INTERNAL:
                path = cacheRoot.getAbsolutePath() + "/" + name;
                break;
        }
        return new File(path);
    }
}
