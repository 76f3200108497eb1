/*
 * Looks up the two bound views of HomeWorkChildFragment by id in the given root view and assigns
 * them to its fields, and unbind sets those fields back to null.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeWorkChildFragment_ViewBinding implements Unbinder {
  private HomeWorkChildFragment target;

  @UiThread
  public HomeWorkChildFragment_ViewBinding(HomeWorkChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up at bind time.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mHomeWorkRcView = Utils.findRequiredViewAsType(source, R.id.rc_home_work, "field 'mHomeWorkRcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkChildFragment target = this.target;
    // unbind may run only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mHomeWorkRcView = null;
  }
}
