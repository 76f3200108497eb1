/*
 * Shows short toasts through a custom layout whose text view carries the message, using the
 * application context saved by init. Each show call builds a fresh Toast through initToast,
 * replacing the static mToast, and then either centres it or leaves its default gravity. init must
 * run before any show call, or initToast throws a RuntimeException.
 */
package com.ralrivel.xueku1v1.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ralrivel.xueku1v1.R;

public class ToastUtils {
    /**
     * Application context taken in init; a static field holding the application context does not
     * keep any single activity alive.
     */
    private static Context mContext;
    private static Toast mToast;

    private ToastUtils() {

    }

    public static void init(@NonNull Application application) {
        mContext = application.getApplicationContext();
    }

    /**
     * 初始化Toast
     */
    private static void initToast(String message) {
        if (mContext == null) {
            throw new RuntimeException("ToastUtils not init.");
        }

        // A new Toast is built on every call, and the previous one held in mToast is simply
        // replaced.
        mToast = new Toast(mContext);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(getToastView(message));
    }

    /**
     * 获取自定义的Toast视图
     */
    private static View getToastView(String message) {
        // Inflated with a null parent, so the root's layout params from layout_toast are not
        // applied; the layout must contain tv_content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_toast, null);
        TextView contentTv = view.findViewById(R.id.tv_content);
        // Null and empty messages both show as empty text.
        contentTv.setText(TextUtils.isEmpty(message) ? "" : message);
        return view;
    }

    /**
     * 居中 显示Toast
     */
    public static void show(String message) {
        initToast(message);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * 底部显示Toast
     */
    public static void showBottom(String message) {
        initToast(message);
        mToast.show();
    }

}
