/*
 * Binds the update dialog's version label, details label, update button and cancel button to views
 * by id, and nulls those four fields on unbind.
 */
package com.ralrivel.xueku1v1.modules.splash.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class UpDateDialog_ViewBinding implements Unbinder {
  private UpDateDialog target;

  @UiThread
  public UpDateDialog_ViewBinding(UpDateDialog target) {
    // Uses the dialog window's decor view as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpDateDialog_ViewBinding(UpDateDialog target, View source) {
    this.target = target;

    // Each view is required and must be a TextView; a missing or mismatched id makes the
    // constructor throw with the field's name.
    target.mVersionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionNameTv'", TextView.class);
    target.mUpdateDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_update_details, "field 'mUpdateDetailsTv'", TextView.class);
    target.mUpdateTv = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mUpdateTv'", TextView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpDateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target means a second unbind throws instead of clearing the fields twice.
    this.target = null;

    target.mVersionNameTv = null;
    target.mUpdateDetailsTv = null;
    target.mUpdateTv = null;
    target.mCancelTv = null;
  }
}
