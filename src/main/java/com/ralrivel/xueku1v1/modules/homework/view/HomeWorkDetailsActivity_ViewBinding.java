/*
 * ButterKnife-style binder for HomeWorkDetailsActivity. It fills the scroll view and both
 * RecyclerView fields from the view tree and routes taps on the commit button to onCommitClicked.
 * unbind nulls those fields and removes the click listener.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class HomeWorkDetailsActivity_ViewBinding implements Unbinder {
    private HomeWorkDetailsActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view7f090083;

    @UiThread
    public HomeWorkDetailsActivity_ViewBinding(HomeWorkDetailsActivity target) {
        // Binds against the window's decor view, so the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeWorkDetailsActivity_ViewBinding(final HomeWorkDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has a different type.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mDetailsRcView = Utils.findRequiredViewAsType(source, R.id.rc_home_work_details, "field 'mDetailsRcView'", RecyclerView.class);
        target.mMyAnswerRcView = Utils.findRequiredViewAsType(source, R.id.rc_my_answer, "field 'mMyAnswerRcView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommitClicked'");
        view7f090083 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not start two
        // commit chains.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWorkDetailsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mDetailsRcView = null;
        target.mMyAnswerRcView = null;

        view7f090083.setOnClickListener(null);
        view7f090083 = null;
    }
}
