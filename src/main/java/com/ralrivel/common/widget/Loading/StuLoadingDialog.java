package com.ralrivel.common.widget.Loading;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;

import com.ralrivel.common.R;

/**
 * Keeps at most one loading dialog open for the whole process, held in a static field until it is
 * dismissed or its screen is destroyed, so every caller shares the same instance.
 */
public class StuLoadingDialog {
    private static AlertDialog mAlertDialog;

    /**
     * 显示加载（Loading）的动画Dialog
     *
     * @param context 上下文对象
     */
    public static void show(Context context) {
        // Closes any dialog that is already open first, so a second show call replaces the old one
        // instead of leaving it orphaned on screen.
        dismiss();
        mAlertDialog = new AlertDialog.Builder(context, R.style.LoadingDialogStyle).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        // The content view is set only after show(), because the window has been created by that
        // point.
        window.setContentView(LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog_stu, null));
        window.setGravity(Gravity.CENTER);//设置对话框显示在中间
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置背景为透明
        mAlertDialog.setCanceledOnTouchOutside(false);//点击外部不消失
        // A screen that finishes while loading still shows closes its dialog, so the static field
        // lets go of both.
        final AlertDialog dialog = mAlertDialog;
        ScreenBoundDialog.closeWithScreen(context, dialog, new Runnable() {
            @Override
            public void run() {
                if (mAlertDialog == dialog) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 取消显示加载的动画Dialog
     */
    public static void dismiss() {
        // Safe to call repeatedly or before any show; the field is cleared so a later call does
        // nothing.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }
}
