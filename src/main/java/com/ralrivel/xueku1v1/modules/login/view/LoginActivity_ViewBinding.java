/*
 * Connects LoginActivity to its layout. The constructor finds the two edit fields and three
 * clickable views, stores the fields into the activity, and routes each click through a debouncing
 * listener to the matching handler. unbind clears the activity's fields and removes each listener,
 * and throws if the bindings are already cleared.
 */
package com.ralrivel.xueku1v1.modules.login.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so unbind can detach their click listeners.
   */
  private View view2131296547;

  private View view2131296388;

  private View view2131296914;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'mAccountEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hide_or_show_pwd, "method 'onHideOrShowPwdClicked'");
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideOrShowPwdClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClicked'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onForgetPwdClicked'");
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwdClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a repeated call fails at the check above.
    this.target = null;

    target.mAccountEt = null;
    target.mPwdEt = null;

    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
  }
}
