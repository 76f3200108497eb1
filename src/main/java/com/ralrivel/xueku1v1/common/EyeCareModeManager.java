/*
 * Turns an eye-care tint on or off over an activity's whole window by adding or removing an
 * overlay view on the decor view. One eagerly built instance is reached through getInstance, and
 * register hooks that same instance into the application's activity lifecycle callbacks.
 * setEyeCareMode keeps the current overlay in a view tag, so it can find and remove it later.
 */
package com.ralrivel.xueku1v1.common;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivel.xueku1v1.R;

/**
 * @ Describe EyeCareModeManager.class  护眼模式管理
 */
public class EyeCareModeManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Created at class load, so getInstance never returns null and register always passes this one
     * object.
     */
    private static final EyeCareModeManager sInstance = new EyeCareModeManager();

    public static EyeCareModeManager getInstance() {
        return sInstance;
    }

    private EyeCareModeManager() {
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(getInstance());
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    public void setEyeCareMode(Activity activity, boolean isEyeCareMode) {
        // The decor view is the window's root, so a child added here sits above the activity's own
        // content.
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        if (isEyeCareMode) {
            // Removing the previous overlay first stops repeated calls with true from stacking
            // several overlays.
            View maskView = (View) contentView.getTag(R.id.eye_care_mode_mask_view);
            if (maskView != null) {
                contentView.removeView(maskView);
            }
            View newMaskView = new View(activity);
            newMaskView.setFitsSystemWindows(false);
            newMaskView.setBackgroundColor(Color.parseColor("#26ffc39f"));
            // Match-parent size and being added last make the overlay cover every other child of
            // the decor view.
            contentView.addView(newMaskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // getTag returns null when nothing was stored, which both branches check before
            // removing.
            contentView.setTag(R.id.eye_care_mode_mask_view, newMaskView);
        } else {
            View maskView = (View) contentView.getTag(R.id.eye_care_mode_mask_view);
            if (maskView != null) {
                contentView.removeView(maskView);
            }
        }
    }

}
