/*
 * Attaches click listeners that ignore rapid repeats. After one click is delivered, later clicks
 * are dropped until a delayed reset runs on the view, one second by default.
 */
package com.ralrivel.common.event;

import android.view.View;

public class Click {
    private static final long CLICK_INTERVAL = 1000; // 单击事件间隔时间

    public static void attach(final View view, final View.OnClickListener listener) {
        attach(view, CLICK_INTERVAL, listener);
    }

    public static void attach(final View view, final long interval, final View.OnClickListener listener) {
        // A null listener clears any existing listener, including an earlier throttled wrapper.
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {

            // State for this one attachment. onClick and the posted reset both run on the main
            // thread.
            private boolean controlled = false; // 控制位

            private Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    controlled = false; // 释放控制位
                }
            };

            @Override
            public void onClick(View v) {
                if (!controlled) { // 单击非过频
                    controlled = true; // 锁定控制位
                    listener.onClick(v);
                    // Any pending reset is removed before a new one is posted. With an interval of
                    // 1000, a click at time 0 blocks clicks until time 1000.
                    v.removeCallbacks(runnable); // 移除之前的任务
                    v.postDelayed(runnable, interval); // 执行新的任务
                }
            }

        });
    }
}
