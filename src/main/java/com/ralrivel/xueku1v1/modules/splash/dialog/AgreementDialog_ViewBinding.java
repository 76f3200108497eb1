/*
 * Binds the agreement dialog's WebView and its two text buttons to views found by id, and releases
 * them on unbind.
 */
package com.ralrivel.xueku1v1.modules.splash.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  @UiThread
  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // With no root view given, the dialog window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementDialog_ViewBinding(AgreementDialog target, View source) {
    this.target = target;

    // All three lookups are required, so the dialog layout must contain each id with a matching
    // view type, or binding throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelBtn'", TextView.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mOkBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.mWebView = null;
    target.mCancelBtn = null;
    target.mOkBtn = null;
  }
}
