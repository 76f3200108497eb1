/*
 * Callback for a long press on a list item, given the parent group, the item view and the
 * position.
 */
package net.ralrivel.aedu.ui.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项长按，返回 true 表示已处理
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(ViewGroup parent, View view, int position);
}
