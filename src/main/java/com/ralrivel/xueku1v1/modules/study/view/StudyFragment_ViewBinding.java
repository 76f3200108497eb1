/*
 * Connects a StudyFragment to its inflated layout: the constructor looks up each required view by
 * id, stores it in the fragment's fields, and routes taps on the two filter buttons to
 * onSpecialtyClicked and onStatusClicked. unbind reverses all of this, after which the fragment's
 * view fields are null until a new binding is made.
 */
package com.ralrivel.xueku1v1.modules.study.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View specialtyBtnView;
  private View statusBtnView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, with the quoted field name in the
    // message.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLatelyRcView = Utils.findRequiredViewAsType(source, R.id.rc_study_course_lately, "field 'mLatelyRcView'", RecyclerView.class);
    target.mAllRcView = Utils.findRequiredViewAsType(source, R.id.rc_study_course_all, "field 'mAllRcView'", RecyclerView.class);
    target.mSpecialtyTv = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'mSpecialtyTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_specialty_btn, "method 'onSpecialtyClicked'");
    specialtyBtnView = view;
    // Debouncing drops taps that arrive too close together, so a quick double tap opens the dialog
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialtyClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status_btn, "method 'onStatusClicked'");
    statusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStatusClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mLatelyRcView = null;
    target.mAllRcView = null;
    target.mSpecialtyTv = null;
    target.mStatusTv = null;

    // Detaching the listeners drops the reference each one holds to the fragment.
    specialtyBtnView.setOnClickListener(null);
    specialtyBtnView = null;
    statusBtnView.setOnClickListener(null);
    statusBtnView = null;
  }
}
