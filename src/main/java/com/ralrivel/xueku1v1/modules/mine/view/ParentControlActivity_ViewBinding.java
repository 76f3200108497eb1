/*
 * Looks up ParentControlActivity's open/close button and modify-password text view in a root view
 * and stores them in the activity's fields. It attaches debounced click listeners that forward to
 * the activity's onOpenOrClose and onModifyLimitPwdClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind clears the fields and listeners, and a second call
 * throws IllegalStateException.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class ParentControlActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private ParentControlActivity target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View view7f090087;

    private View view7f090298;

    @UiThread
    public ParentControlActivity_ViewBinding(ParentControlActivity target) {
        // The lookups below are required, so the activity's layout must already be set, or
        // construction fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParentControlActivity_ViewBinding(final ParentControlActivity target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the error thrown when this id is not in the
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_open_or_close_limit, "field 'mOpenOrCloseBtn' and method 'onOpenOrClose'");
        target.mOpenOrCloseBtn = Utils.castView(view, R.id.btn_open_or_close_limit, "field 'mOpenOrCloseBtn'", Button.class);
        view7f090087 = view;
        // The debouncing listener drops rapid repeat taps, so the toggle handler is not run twice
        // by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenOrClose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify_limit_pwd, "field 'mModifyLimitPwdTv' and method 'onModifyLimitPwdClicked'");
        target.mModifyLimitPwdTv = Utils.castView(view, R.id.tv_modify_limit_pwd, "field 'mModifyLimitPwdTv'", TextView.class);
        view7f090298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyLimitPwdClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ParentControlActivity target = this.target;
        // The target is read into a local and nulled first, so any later unbind call hits this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOpenOrCloseBtn = null;
        target.mModifyLimitPwdTv = null;

        // Detaching the listeners drops the views' references back to the activity.
        view7f090087.setOnClickListener(null);
        view7f090087 = null;
        view7f090298.setOnClickListener(null);
        view7f090298 = null;
    }
}
