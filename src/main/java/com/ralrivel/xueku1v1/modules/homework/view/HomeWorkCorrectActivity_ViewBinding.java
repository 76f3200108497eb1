/*
 * Looks up the three RecyclerViews of HomeWorkCorrectActivity by id, either in the window's decor
 * view or in a given root, and assigns them to the activity's fields; unbind sets them back to
 * null.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class HomeWorkCorrectActivity_ViewBinding implements Unbinder {
  private HomeWorkCorrectActivity target;

  @UiThread
  public HomeWorkCorrectActivity_ViewBinding(HomeWorkCorrectActivity target) {
    // Uses the window decor view as the root, so all three ids are searched across the activity's
    // whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkCorrectActivity_ViewBinding(HomeWorkCorrectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a RecyclerView, so the fields are
    // non-null once the constructor returns.
    target.mDetailsRcView = Utils.findRequiredViewAsType(source, R.id.rc_home_work_details, "field 'mDetailsRcView'", RecyclerView.class);
    target.mMyAnswerRcView = Utils.findRequiredViewAsType(source, R.id.rc_my_answer, "field 'mMyAnswerRcView'", RecyclerView.class);
    target.mCorrectRcView = Utils.findRequiredViewAsType(source, R.id.rc_teacher_correct, "field 'mCorrectRcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkCorrectActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailsRcView = null;
    target.mMyAnswerRcView = null;
    target.mCorrectRcView = null;
  }
}
