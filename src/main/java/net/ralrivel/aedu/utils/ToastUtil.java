/*
 * Library-side toast entry point that forwards the message to the app's ToastUtils.
 */
package net.ralrivel.aedu.utils;

import com.ralrivel.xueku1v1.util.ToastUtils;

/**
 * aedu 的提示，交给应用的 {@link ToastUtils}
 */
public class ToastUtil {

    public static void show(String msg) {
        ToastUtils.show(msg);
    }
}
