/*
 * Binds SelectPictureDialog's album, camera and cancel buttons to views by id, and releases them
 * on unbind.
 */
package com.ralrivel.xueku1v1.modules.mine.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class SelectPictureDialog_ViewBinding implements Unbinder {
    private SelectPictureDialog target;

    @UiThread
    public SelectPictureDialog_ViewBinding(SelectPictureDialog target) {
        // With no explicit root, the dialog window's decor view is searched, so the content view
        // must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPictureDialog_ViewBinding(SelectPictureDialog target, View source) {
        this.target = target;

        // Each lookup fails, with the quoted field name in its message, if the id is missing from
        // the layout or the view is not a TextView.
        target.mAlbumTv = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mAlbumTv'", TextView.class);
        target.mCameraTv = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'mCameraTv'", TextView.class);
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPictureDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so calling unbind twice throws
        // IllegalStateException.
        this.target = null;

        target.mAlbumTv = null;
        target.mCameraTv = null;
        target.mCancelTv = null;
    }
}
