/*
 * Binds the handout list view into HandoutActivity through ButterKnife and clears it again on
 * unbind.
 */
package com.ralrivel.xueku1v1.modules.study.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class HandoutActivity_ViewBinding implements Unbinder {
  private HandoutActivity target;

  @UiThread
  public HandoutActivity_ViewBinding(HandoutActivity target) {
    // Searches the window's decor view, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandoutActivity_ViewBinding(HandoutActivity target, View source) {
    this.target = target;

    target.mHandoutRcView = Utils.findRequiredViewAsType(source, R.id.rc_handout, "field 'mHandoutRcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandoutActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHandoutRcView = null;
  }
}
