/*
 * ButterKnife-style binder for HomeWorkFragment that fills the indicator and pager fields from the
 * given root view, and clears them again in unbind.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeWorkFragment_ViewBinding implements Unbinder {
    private HomeWorkFragment target;

    @UiThread
    public HomeWorkFragment_ViewBinding(HomeWorkFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from the source view or has a different type.
        target.mTopTab = Utils.findRequiredViewAsType(source, R.id.mc_indicator, "field 'mTopTab'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWorkFragment target = this.target;
        // Calling unbind twice throws, since the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopTab = null;
        target.mViewPager = null;
    }
}
