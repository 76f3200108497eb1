/*
 * Connects a MainTabView to its inflated layout. The constructor assigns the nine icon and label
 * fields by id and routes clicks on the three tab containers to onTabItemClicked; unbind clears
 * those fields and listeners. view1884, view1893 and view1881 hold the study, work and mine
 * containers so that unbind can detach their listeners.
 */
package com.ralrivel.xueku1v1.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class MainTabView_ViewBinding implements Unbinder {
  private MainTabView target;

  private View view1884;

  private View view1893;

  private View view1881;

  @UiThread
  public MainTabView_ViewBinding(MainTabView target) {
    // The one-argument form looks for every view inside the target itself.
    this(target, target);
  }

  @UiThread
  public MainTabView_ViewBinding(final MainTabView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // provide all nine views.
    target.mStudyIv = Utils.findRequiredViewAsType(source, R.id.iv_tab_study, "field 'mStudyIv'", ImageView.class);
    target.mStudyCenterIv = Utils.findRequiredViewAsType(source, R.id.iv_tab_study_center, "field 'mStudyCenterIv'", ImageView.class);
    target.mStudyTv = Utils.findRequiredViewAsType(source, R.id.tv_tab_study, "field 'mStudyTv'", TextView.class);
    target.mWorkIv = Utils.findRequiredViewAsType(source, R.id.iv_tab_work, "field 'mWorkIv'", ImageView.class);
    target.mWorkCenterIv = Utils.findRequiredViewAsType(source, R.id.iv_tab_work_center, "field 'mWorkCenterIv'", ImageView.class);
    target.mWorkTv = Utils.findRequiredViewAsType(source, R.id.tv_tab_work, "field 'mWorkTv'", TextView.class);
    target.mMineIv = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'mMineIv'", ImageView.class);
    target.mMineCenterIv = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine_center, "field 'mMineCenterIv'", ImageView.class);
    target.mMineTv = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'mMineTv'", TextView.class);
    // All three containers share onTabItemClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_tab_study, "method 'onTabItemClicked'");
    view1884 = view;
    // Clicks pass through a debouncing listener that drops a click arriving before the previous
    // one has been processed on the main thread, so a quick double tap is handled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_work, "method 'onTabItemClicked'");
    view1893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_mine, "method 'onTabItemClicked'");
    view1881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabView target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, MainTabView code that touches these fields, such as setCurrentItem or an
    // animation start callback, must not run.
    target.mStudyIv = null;
    target.mStudyCenterIv = null;
    target.mStudyTv = null;
    target.mWorkIv = null;
    target.mWorkCenterIv = null;
    target.mWorkTv = null;
    target.mMineIv = null;
    target.mMineCenterIv = null;
    target.mMineTv = null;

    // Detaching the listeners stops taps from reaching the target after unbind.
    view1884.setOnClickListener(null);
    view1884 = null;
    view1893.setOnClickListener(null);
    view1893 = null;
    view1881.setOnClickListener(null);
    view1881 = null;
  }
}
