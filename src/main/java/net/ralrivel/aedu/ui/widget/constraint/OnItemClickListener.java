/*
 * Callback for a tap on a ConstraintGridView item, given its view and position.
 */
package net.ralrivel.aedu.ui.widget.constraint;

import android.view.View;

/**
 * 网格项点击
 */
public interface OnItemClickListener {
    void onItemClick(ConstraintGridView parent, View view, int position);
}
