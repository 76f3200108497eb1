/*
 * Looks up ParentControlTipsActivity's number input and digit keyboard in a root view and assigns
 * them to the activity's fields. No listeners are set. unbind nulls both fields and may run only
 * once.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.widget.NumberEditView;
import com.ralrivel.xueku1v1.widget.NumberKeyboard;

public class ParentControlTipsActivity_ViewBinding implements Unbinder {
    private ParentControlTipsActivity target;

    @UiThread
    public ParentControlTipsActivity_ViewBinding(ParentControlTipsActivity target) {
        // Uses the decor view as root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParentControlTipsActivity_ViewBinding(ParentControlTipsActivity target, View source) {
        this.target = target;

        // Both views are required and type-checked, so a missing id or wrong class fails at bind
        // time.
        target.mNumberEt = Utils.findRequiredViewAsType(source, R.id.view_number_et, "field 'mNumberEt'", NumberEditView.class);
        target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.view_number_keyboard, "field 'mKeyBoard'", NumberKeyboard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParentControlTipsActivity target = this.target;
        // The target is read and nulled first, so any second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNumberEt = null;
        target.mKeyBoard = null;
    }
}
