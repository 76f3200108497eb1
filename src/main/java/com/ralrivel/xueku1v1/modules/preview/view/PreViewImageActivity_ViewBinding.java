/*
 * Binds the preview activity's pager and indicator fields to views looked up by id, and clears
 * them again on unbind.
 */
package com.ralrivel.xueku1v1.modules.preview.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.widget.indicator.CircleIndicator;

public class PreViewImageActivity_ViewBinding implements Unbinder {
  private PreViewImageActivity target;

  @UiThread
  public PreViewImageActivity_ViewBinding(PreViewImageActivity target) {
    // With no root view given, lookups search the activity window's decor view, which holds the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreViewImageActivity_ViewBinding(PreViewImageActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong type throws at bind time,
    // with the quoted field name in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewImageActivity target = this.target;
    // unbind may run only once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCircleIndicator = null;
  }
}
