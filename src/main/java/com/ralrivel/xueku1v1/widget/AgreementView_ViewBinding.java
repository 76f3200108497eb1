/*
 * Connects an AgreementView to its inflated layout. The constructor assigns mAgreementContentTv
 * and routes clicks on iv_agreement to onAgreementClicked, and unbind reverses both. view1869
 * keeps the icon view so that unbind can clear its listener.
 */
package com.ralrivel.xueku1v1.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class AgreementView_ViewBinding implements Unbinder {
  private AgreementView target;

  private View view1869;

  @UiThread
  public AgreementView_ViewBinding(AgreementView target) {
    // The one-argument form looks for the views inside the target itself.
    this(target, target);
  }

  @UiThread
  public AgreementView_ViewBinding(final AgreementView target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is absent, so the layout must contain both ids.
    target.mAgreementContentTv = Utils.findRequiredViewAsType(source, R.id.tv_agreement_content, "field 'mAgreementContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_agreement, "method 'onAgreementClicked'");
    view1869 = view;
    // Clicks pass through a debouncing listener, so a rapid second tap is dropped instead of
    // toggling the flag back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementView target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgreementContentTv = null;

    view1869.setOnClickListener(null);
    view1869 = null;
  }
}
