/*
 * ButterKnife binding for the dialog: the constructor finds the seven views by id and writes them
 * into the dialog's fields, and unbind clears those fields again.
 */
package com.ralrivel.xueku1v1.modules.study.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class TimeLengthDialog_ViewBinding implements Unbinder {
  private TimeLengthDialog target;

  @UiThread
  public TimeLengthDialog_ViewBinding(TimeLengthDialog target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeLengthDialog_ViewBinding(TimeLengthDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mTimeTv'", TextView.class);
    target.m1HourLl = Utils.findRequiredViewAsType(source, R.id.ll_time_1, "field 'm1HourLl'", LinearLayout.class);
    target.m2HourLl = Utils.findRequiredViewAsType(source, R.id.ll_time_2, "field 'm2HourLl'", LinearLayout.class);
    target.m3HourLl = Utils.findRequiredViewAsType(source, R.id.ll_time_3, "field 'm3HourLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mDismissIv = Utils.findRequiredViewAsType(source, R.id.iv_dimiss, "field 'mDismissIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLengthDialog target = this.target;
    // A second unbind call fails here, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mTimeTv = null;
    target.m1HourLl = null;
    target.m2HourLl = null;
    target.m3HourLl = null;
    target.mTitleTv = null;
    target.mDismissIv = null;
  }
}
