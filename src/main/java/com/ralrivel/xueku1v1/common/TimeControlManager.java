/*
 * Starts the time control service only when parent control is stored as open, and stops it without
 * checking the flag; exceptions from either call are dropped so callers carry on.
 */
package com.ralrivel.xueku1v1.common;

import android.content.Context;
import android.content.Intent;

/**
 *
 * @ Describe TimeControlManager.class
 */
public class TimeControlManager {

    /**
     * 注册时间管理器
     */
    public static void registerTimeControl(Context context){
        //如果开启家长管控
        if (XuekuContext.isParentControlOpen()) {
            try {
                context.startService(new Intent(context, TimeControlService.class));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 取消注册时间管理器
     * @param context
     */
    public static void unregisterTimeControl(Context context){
        try {
            // Not gated on the flag, so switching control off still ends a running service.
            context.stopService(new Intent(context, TimeControlService.class));
        } catch (Exception ignored) {
        }
    }
}
