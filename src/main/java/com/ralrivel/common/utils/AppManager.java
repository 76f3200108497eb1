/*
 * Keeps one eagerly built, process-wide list of live activities in creation order, and guards
 * every list access with that instance's lock. Exiting goes through the library's activity manager
 * and does not read or clear this list.
 */
package com.ralrivel.common.utils;

import android.app.Activity;

import net.ralrivel.aedu.manager.ActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的 Activity 栈：CommonActivity 在创建和销毁时加入和移除，退出交给 {@link ActivityManager}
 */
public class AppManager {
    private static final AppManager sInstance = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getInstance() {
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // Removes the first equal entry; removing an activity that was never added leaves the list
        // unchanged.
        mActivities.remove(activity);
    }

    /**
     * 最后创建且未销毁的 Activity，没有时为 null
     */
    public synchronized Activity topActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * 退出应用：结束所有 Activity
     */
    public void appExit() {
        ActivityManager.getInstance().finishAllActivity();
    }
}
