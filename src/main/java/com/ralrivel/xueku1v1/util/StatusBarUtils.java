package com.ralrivel.xueku1v1.util;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 状态栏文字颜色
     *
     * @param darkText true 深色文字（浅色状态栏），false 浅色文字
     */
    public static void setStatusBarTextColor(Activity activity, boolean darkText) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
