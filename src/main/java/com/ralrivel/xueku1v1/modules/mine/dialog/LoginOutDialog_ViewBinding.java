/*
 * Binds LoginOutDialog's cancel and OK buttons to views by id, and releases them on unbind.
 */
package com.ralrivel.xueku1v1.modules.mine.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class LoginOutDialog_ViewBinding implements Unbinder {
    private LoginOutDialog target;

    @UiThread
    public LoginOutDialog_ViewBinding(LoginOutDialog target) {
        // With no explicit root, the dialog window's decor view is searched, so the layout must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginOutDialog_ViewBinding(LoginOutDialog target, View source) {
        this.target = target;

        // Each lookup fails, with the quoted field name in its message, if the id is missing or
        // the view is not a TextView.
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
        target.mOkTv = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mOkTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginOutDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeated unbind throw IllegalStateException.
        this.target = null;

        target.mCancelTv = null;
        target.mOkTv = null;
    }
}
