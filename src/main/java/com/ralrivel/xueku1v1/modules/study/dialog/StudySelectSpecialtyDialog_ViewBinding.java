/*
 * Ties StudySelectSpecialtyDialog to its grid: a constructor looks up R.id.rc_specialty and stores
 * it in mSpecialtyRcView, and unbind clears that reference.
 */
package com.ralrivel.xueku1v1.modules.study.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrivel.xueku1v1.R;

public class StudySelectSpecialtyDialog_ViewBinding implements Unbinder {
    private StudySelectSpecialtyDialog target;

    @UiThread
    public StudySelectSpecialtyDialog_ViewBinding(StudySelectSpecialtyDialog target) {
        // Searches the dialog window's decor view, so the layout holding rc_specialty must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudySelectSpecialtyDialog_ViewBinding(StudySelectSpecialtyDialog target, View source) {
        this.target = target;

        // Throws if the view is absent or is not a RecyclerView.
        target.mSpecialtyRcView = Utils.findRequiredViewAsType(source, R.id.rc_specialty, "field 'mSpecialtyRcView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudySelectSpecialtyDialog target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpecialtyRcView = null;
    }
}
