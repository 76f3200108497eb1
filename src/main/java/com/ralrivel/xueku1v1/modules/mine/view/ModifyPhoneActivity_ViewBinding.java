/*
 * Binds the phone-change screen's two text fields and get-code label to the activity. It also
 * wires the get-code and commit views to the activity's click methods through debouncing
 * listeners. The views that carry listeners are kept so unbind can detach those listeners as well
 * as null the fields.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Kept only so unbind can remove the listeners set here, since the activity has no field for the
   * commit button.
   */
  private View mGetCodeView;
  private View mCommitView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    target.mPhoneNumEt = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mPhoneNumEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEt'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, and the message names both in case
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCodeTv' and method 'getCodeClicked'");
    target.mGetCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'mGetCodeTv'", TextView.class);
    mGetCodeView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // handling is done, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeClicked(p0);
      }
    });
    // The commit button is wired only for clicks, with no activity field, so its message names
    // just the method.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommitClicked'");
    mCommitView = view;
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
    ModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumEt = null;
    target.mCodeEt = null;
    target.mGetCodeTv = null;

    // Detaching the listeners stops them from keeping a reference to the activity after unbind.
    mGetCodeView.setOnClickListener(null);
    mGetCodeView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
