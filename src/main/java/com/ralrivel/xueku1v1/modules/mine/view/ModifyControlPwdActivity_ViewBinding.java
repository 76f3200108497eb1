/*
 * Looks up the four views of the parent-control password screen by id and assigns them to the
 * activity's fields, and nulls those fields again on unbind.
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

public class ModifyControlPwdActivity_ViewBinding implements Unbinder {
  private ModifyControlPwdActivity target;

  @UiThread
  public ModifyControlPwdActivity_ViewBinding(ModifyControlPwdActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyControlPwdActivity_ViewBinding(ModifyControlPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mNumberEt = Utils.findRequiredViewAsType(source, R.id.view_number_et, "field 'mNumberEt'", NumberEditView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", TextView.class);
    target.mKeyBoard = Utils.findRequiredViewAsType(source, R.id.view_number_keyboard, "field 'mKeyBoard'", NumberKeyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyControlPwdActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mNumberEt = null;
    target.mTipsTv = null;
    target.mKeyBoard = null;
  }
}
