/*
 * Initializes the TBS (X5) engine and reports the result to each registered watcher once. Watchers
 * wait in a static list until the engine answers or a 15 s timeout declares failure, whichever
 * comes first. The list is drained under watcherLock, and each watcher is removed before it is
 * called. A watcher that registers after completion is called back at once with the stored result.
 */
package com.ralrivel.common.tbs;

import android.content.Context;
import android.os.Handler;

import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;

public class TbsHelper {
    private static final Object watcherLock = new Object();
    private static List<StateWatcher> watchers = new ArrayList<>();
    /**
     * Created when the class loads, so the timeout runs on the looper of the thread that first
     * loads this class.
     */
    private static Handler handler = new Handler();
    private static boolean isInitCompleted = false;
    private static boolean isInitSuccess = false;

    public static void init(Context context) {
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isSuccess) {
                isInitCompleted = true;
                isInitSuccess = isSuccess;
                synchronized (watcherLock) {
                    while (watchers.size() > 0) {
                        // Watchers are called while watcherLock is held.
                        watchers.remove(0).onInitComplete(isSuccess);
                    }
                }
            }
        });
        // This fallback marks init as failed after 15 s unless the core has answered by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isInitCompleted) {
                    return;
                }
                isInitCompleted = true;
                isInitSuccess = false;
                synchronized (watcherLock) {
                    while (watchers.size() > 0) {
                        watchers.remove(0).onInitComplete(false);
                    }
                }
            }
        }, 15000);
    }

    static void addStateWatcher(StateWatcher watcher) {
        if (isInitCompleted) {
            // In this case the callback runs synchronously on the caller's thread.
            watcher.onInitComplete(isInitSuccess);
        } else {
            synchronized (watcherLock) {
                watchers.add(watcher);
            }
        }
    }

    interface StateWatcher {
        void onInitComplete(boolean isTbsInitSuccess);
    }
}
