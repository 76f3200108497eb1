/*
 * Callback for a long press on a ConstraintGridView item, given its view and position.
 */
package net.ralrivel.aedu.ui.widget.constraint;

import android.view.View;

/**
 * 网格项长按，返回 true 表示已处理
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(ConstraintGridView parent, View view, int position);
}
