/*
 * Binds MainActivity's tab bar and pager fields to views in its layout by id, and releases them on
 * unbind.
 */
package com.ralrivel.xueku1v1.modules.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.widget.MainTabView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must be set before this binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup fails, with the quoted field name in its message, if the id is missing or
        // the view is of a different type.
        target.mMainTab = Utils.findRequiredViewAsType(source, R.id.view_main_tab, "field 'mMainTab'", MainTabView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a second unbind throws instead of clearing the fields
        // again.
        this.target = null;

        target.mMainTab = null;
        target.mViewPager = null;
    }
}
