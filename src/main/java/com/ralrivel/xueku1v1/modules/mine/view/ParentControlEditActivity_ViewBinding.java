/*
 * Looks up ParentControlEditActivity's number input, digit keyboard, title and tips views in a
 * root view, checks that each has the expected type, and assigns it to the activity's field. No
 * listeners are set here. unbind nulls the four fields and may run only once.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.widget.NumberEditView;
import com.ralrivel.xueku1v1.widget.NumberKeyboard;

public class ParentControlEditActivity_ViewBinding implements Unbinder {
    private ParentControlEditActivity target;

    @UiThread
    public ParentControlEditActivity_ViewBinding(ParentControlEditActivity target) {
        // Uses the decor view as root, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParentControlEditActivity_ViewBinding(ParentControlEditActivity target, View source) {
        this.target = target;

        // Each lookup is required and checked against the given class, so a missing id or wrong
        // view type fails here rather than later.
        target.mNumberEt = Utils.findRequiredViewAsType(source, R.id.view_number_et, "field 'mNumberEt'", NumberEditView.class);
        target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.view_number_keyboard, "field 'mKeyBoard'", NumberKeyboard.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParentControlEditActivity target = this.target;
        // The target is read and nulled first, so any repeated unbind throws here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNumberEt = null;
        target.mKeyBoard = null;
        target.mTitleTv = null;
        target.mTipsTv = null;
    }
}
