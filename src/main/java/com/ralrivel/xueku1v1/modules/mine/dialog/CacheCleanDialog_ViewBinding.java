/*
 * Binds CacheCleanDialog's size label and its cancel and OK buttons to views by id, and releases
 * them on unbind.
 */
package com.ralrivel.xueku1v1.modules.mine.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class CacheCleanDialog_ViewBinding implements Unbinder {
    private CacheCleanDialog target;

    @UiThread
    public CacheCleanDialog_ViewBinding(CacheCleanDialog target) {
        // With no explicit root, the dialog window's decor view is searched, so the content view
        // must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CacheCleanDialog_ViewBinding(CacheCleanDialog target, View source) {
        this.target = target;

        // Each lookup fails, with the quoted field name in its message, if the id is absent from
        // the layout or the view is not a TextView.
        target.mCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mCacheSizeTv'", TextView.class);
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
        target.mOkTv = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mOkTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CacheCleanDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so calling unbind twice throws
        // IllegalStateException instead of running twice.
        this.target = null;

        target.mCacheSizeTv = null;
        target.mCancelTv = null;
        target.mOkTv = null;
    }
}
