/*
 * Callback for a tap on a list item, given the parent group, item view and position.
 */
package net.ralrivel.aedu.ui.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, int position);
}
