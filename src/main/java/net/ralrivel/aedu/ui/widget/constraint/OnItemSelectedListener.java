/*
 * Callback for when the ConstraintGridView item at a position becomes selected.
 */
package net.ralrivel.aedu.ui.widget.constraint;

/**
 * 网格项选中
 */
public interface OnItemSelectedListener {
    void onItemSelected(ConstraintGridView parent, int position);
}
