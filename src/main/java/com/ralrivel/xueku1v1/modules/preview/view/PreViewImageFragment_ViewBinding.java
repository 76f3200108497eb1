/*
 * Binds the preview fragment's image view and close view from a given root view, and nulls both
 * fields on unbind. Unlike the activity binding, it has no constructor that picks the root view
 * itself.
 */
package com.ralrivel.xueku1v1.modules.preview.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class PreViewImageFragment_ViewBinding implements Unbinder {
  private PreViewImageFragment target;

  @UiThread
  public PreViewImageFragment_ViewBinding(PreViewImageFragment target, View source) {
    this.target = target;

    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageIv'", ImageView.class);
    target.mCloseView = Utils.findRequiredView(source, R.id.view_close, "field 'mCloseView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewImageFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIv = null;
    target.mCloseView = null;
  }
}
