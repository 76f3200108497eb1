/*
 * A Butter Knife binder that finds the two RecyclerViews by id in the activity's view tree and
 * assigns them to its fields. unbind sets those fields to null.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class HomeWorkSubmitActivity_ViewBinding implements Unbinder {
  private HomeWorkSubmitActivity target;

  @UiThread
  public HomeWorkSubmitActivity_ViewBinding(HomeWorkSubmitActivity target) {
    // With no root view given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkSubmitActivity_ViewBinding(HomeWorkSubmitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
    target.mDetailsRcView = Utils.findRequiredViewAsType(source, R.id.rc_home_work_details, "field 'mDetailsRcView'", RecyclerView.class);
    target.mMyAnswerRcView = Utils.findRequiredViewAsType(source, R.id.rc_my_answer, "field 'mMyAnswerRcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkSubmitActivity target = this.target;
    // Unbinding works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailsRcView = null;
    target.mMyAnswerRcView = null;
  }
}
