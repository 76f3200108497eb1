/*
 * Base activity that registers with the event bus when created and unregisters when destroyed. It
 * adds an eye-care tint overlay, first from the stored preference and later whenever the change
 * event arrives. Every View passed to setContentView gets a white status bar with dark text, and
 * getResources pins the font scale to 1. The eyeCareModeMaskView field is the state shared by
 * registerEyeCare and unregisterEyeCare. onDestroy removes the mask before super.onDestroy.
 */
package com.ralrivel.xueku1v1.modules.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.ralrivel.common.app.activity.CommonActivity;
import com.ralrivel.common.eventbus.EventBus;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.EventBusTags;
import com.ralrivel.xueku1v1.common.XuekuConsts;
import com.ralrivel.xueku1v1.util.StatusBarUtils;

import net.ralrivel.aedu.content.SharedPreference;
import net.ralrivel.aedu.mvp.IMvpPresenter;
import net.ralrivel.aedu.mvp.IMvpView;

import org.simple.eventbus.Subscriber;

/**
 * @Description 顶层父类activity，封装了若干复用功能方法
 */
public abstract class BaseActivity<V extends IMvpView, P extends IMvpPresenter> extends CommonActivity<V, P> {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets onEyeCareModeChanged receive toggles. The preference defaults
        // to false, so the mask is added at start only when the setting was saved as on.
        EventBus.register(this);
        registerEyeCare(SharedPreference.get().getBoolean(XuekuConsts.KEY_IS_EYE_CARE_MODE_OPEN, false));
    }

    @Override
    protected void onDestroy() {
        // The overlay is added straight to the WindowManager, so it is removed here before the
        // activity window goes away in super.onDestroy.
        EventBus.unregister(this);
        unregisterEyeCare();
        super.onDestroy();
    }

    /**
     * Runs for the ON_EYE_CARE_MODE_CHANGED tag. registerEyeCare adds at most one mask, because it
     * checks the field first, and closing with no mask does nothing.
     */
    @Subscriber(tag = EventBusTags.ON_EYE_CARE_MODE_CHANGED)
    public void onEyeCareModeChanged(boolean isOpen) {
        registerEyeCare(isOpen);
    }

    @Override
    public void setContentView(View layoutView) {
        super.setContentView(layoutView);
        // Every layout set through this overload gets a white bar with dark text. A subclass can
        // call setStatusBarColor afterwards to change it.
        setStatusBarColor(Color.WHITE, true);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 颜色
     */
    public void setStatusBarColor(@ColorInt int color) {
        // Dark text is switched on only when the colour equals the white resource. For any other
        // colour the text mode is left as it was. The comparison uses the getResources override
        // below.
        if (color == getResources().getColor(R.color.white)) {
            StatusBarUtils.setStatusBarTextColor(this, true);
        }
        getWindow().setStatusBarColor(color);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color       颜色
     * @param isNeedBlack 黑色字体，适用于白色状态栏颜色
     */
    public void setStatusBarColor(@ColorInt int color, boolean isNeedBlack) {
        StatusBarUtils.setStatusBarTextColor(this, isNeedBlack);
        getWindow().setStatusBarColor(color);
    }

    protected void onBackBtnClicked(View v) {
        finish();
    }

    /**
     * 护眼模式控制窗口
     */
    private View eyeCareModeMaskView;

    /**
     * 开启护眼模式
     */
    public void registerEyeCare(boolean isOpen) {
        try {
            // A true flag with no WindowManager falls into the else branch, which removes any
            // existing mask.
            if (isOpen && getWindowManager() != null) {
                if (eyeCareModeMaskView == null) {
                    // The window is not focusable and not touchable, so input passes to the
                    // activity beneath while the tinted view draws on top.
                    WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                            PixelFormat.TRANSPARENT);
                    localLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
                    // The height is one and a half times the display height. For example, a 1920
                    // px display gives 1920 * 3 / 2 = 2880 px.
                    localLayoutParams.height = (getScreenHeight() * 3 / 2);
                    localLayoutParams.gravity = Gravity.TOP;
                    localLayoutParams.y = 0;
                    localLayoutParams.x = 0;

                    eyeCareModeMaskView = new View(this);
                    eyeCareModeMaskView.setBackgroundColor(Color.parseColor("#30ffc39f"));
                    getWindowManager().addView(eyeCareModeMaskView, localLayoutParams);
                }
            } else {
                // Clearing the field after removal lets a later open call build a new mask view.
                if (eyeCareModeMaskView != null) {
                    getWindowManager().removeViewImmediate(eyeCareModeMaskView);
                    eyeCareModeMaskView = null;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 关闭护眼模式
     */
    public void unregisterEyeCare() {
        // Has the same effect as registerEyeCare(false), except that no try/catch is wrapped
        // around it.
        if (getWindowManager() != null && eyeCareModeMaskView != null) {
            getWindowManager().removeViewImmediate(eyeCareModeMaskView);
            eyeCareModeMaskView = null;
        }
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the default display's metrics through the system window service, not this
        // activity's resources.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 固定字体缩放比例为1，不跟随系统字体大小变化
     **/
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // When the scale differs from 1, it is reset, so a system scale of 1.3 renders text as at
        // 1.0. updateConfiguration applies the change to the Resources object, so later calls see
        // 1 and skip the update.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
