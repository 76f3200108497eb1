/*
 * Base holder whose update receives the row's position and data each time the row is bound.
 */
package net.ralrivel.aedu.ui.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBaseViewHolder<D> extends RecyclerView.ViewHolder {

    public RecyclerViewBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void update(int position, D data);

}
