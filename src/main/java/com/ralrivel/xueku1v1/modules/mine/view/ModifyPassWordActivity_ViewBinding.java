/*
 * Looks up the three password fields and the commit button of the change-password screen by id and
 * assigns them to the activity, and clears those fields on unbind.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class ModifyPassWordActivity_ViewBinding implements Unbinder {
  private ModifyPassWordActivity target;

  @UiThread
  public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target) {
    // Uses the decor view as the search root, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not the expected
    // type.
    target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mOldPwdEt'", EditText.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mNewPwdEt'", EditText.class);
    target.mConfirmPwdEt = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mConfirmPwdEt'", EditText.class);
    target.mCommitBtn = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mCommitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPassWordActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPwdEt = null;
    target.mNewPwdEt = null;
    target.mConfirmPwdEt = null;
    target.mCommitBtn = null;
  }
}
