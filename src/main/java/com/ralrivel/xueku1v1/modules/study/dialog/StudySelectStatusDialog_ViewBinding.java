/*
 * Connects StudySelectStatusDialog to its grid: a constructor finds R.id.rc_status and assigns
 * mStatusRcView, and unbind nulls it again.
 */
package com.ralrivel.xueku1v1.modules.study.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class StudySelectStatusDialog_ViewBinding implements Unbinder {
    private StudySelectStatusDialog target;

    @UiThread
    public StudySelectStatusDialog_ViewBinding(StudySelectStatusDialog target) {
        // Looks inside the window's decor view, so the status layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudySelectStatusDialog_ViewBinding(StudySelectStatusDialog target, View source) {
        this.target = target;

        // Fails with an exception if the view is missing or of another type.
        target.mStatusRcView = Utils.findRequiredViewAsType(source, R.id.rc_status, "field 'mStatusRcView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudySelectStatusDialog target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusRcView = null;
    }
}
