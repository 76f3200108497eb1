/*
 * Adapts a list of data items to a RecyclerView, where each row is a vertical LinearLayout
 * wrapping the itemView of a holder the subclass builds. The wrapper holder places an optional
 * header before the first row's content and an optional footer after the last row's content. It
 * moves them between rows as binding positions change. Item count equals the data size, so header
 * and footer add no positions. Clicks and long clicks on the inner itemView reach the listeners
 * with the row's layout position.
 */
package net.ralrivel.aedu.ui.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewBaseAdapter<D, VH extends RecyclerViewBaseViewHolder<D>> extends
        RecyclerView.Adapter<RecyclerViewBaseAdapter.InnerViewHolder<D, VH>> {

    private final Context mContext;
    /**
     * Held by reference: the list passed in, or to update(List), is used directly, so outside
     * changes show only after a notify call.
     */
    private List<D> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Each holder reads header and footer once, in its constructor, so later changes reach only
     * holders created afterwards.
     */
    private View footer;
    private View header;

    /**
     * 初始化的时候，数据集为空
     */
    public RecyclerViewBaseAdapter(@NonNull Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public RecyclerViewBaseAdapter(@NonNull Context context, @NonNull List<D> data) {
        mContext = context;
        mData = data;
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public void setFooter(View footer) {
        this.footer = footer;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void update(@NonNull List<D> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * An index inside the list replaces that element and refreshes one row; an index at or past
     * the end appends instead. Example: with 3 items, update(7, x) adds x at position 3 and
     * redraws all rows.
     */
    public void update(int index, @NonNull D data) {
        if (index < mData.size()) {
            mData.set(index, data);
            notifyItemChanged(index);
        } else {
            mData.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Positions at or beyond the end return null instead of throwing.
     */
    public D getData(int position) {
        return position < mData.size() ? mData.get(position) : null;
    }

    public List<D> getData() {
        return mData;
    }

    /**
     * A null root means layout attributes on the XML root are not applied; when the view becomes
     * an item, the row wrapper gives it match-parent width and wrap-content height.
     */
    public final View inflate(@LayoutRes int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /**
     * Subclass hook with no parent argument; the returned holder's itemView is added to a new
     * wrapper layout.
     */
    protected abstract VH onCreateViewHolder(int viewType);

    @Override
    public InnerViewHolder<D, VH> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The RecyclerView parent is not used; the new LinearLayout becomes the row, and the
        // listeners set at this moment are captured for the holder's lifetime.
        return new InnerViewHolder<>(new LinearLayout(mContext), onCreateViewHolder(viewType),
                this, mOnItemClickListener, mOnItemLongClickListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerViewBaseAdapter.InnerViewHolder<D, VH> holder, int position) {
        // Binding goes through the wrapper so header and footer are placed before the subclass
        // holder sees the data.
        holder.update(position, getData(position));
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    public int getDataSize() {
        return mData.size();
    }

    public void setOnListItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnListItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    private View getHeader() {
        return header;
    }

    private View getFooter() {
        return footer;
    }

    /**
     * One row: owns the wrapper layout, moves the header and footer into or out of it, and
     * delegates data binding to the subclass holder.
     */
    static class InnerViewHolder<D, VH extends RecyclerViewBaseViewHolder<D>>
            extends RecyclerViewBaseViewHolder<D> implements View.OnClickListener, View.OnLongClickListener {
        private final RecyclerViewBaseAdapter adapter;
        private final OnItemClickListener mOnItemClickListener;
        private final OnItemLongClickListener mOnItemLongClickListener;
        private LinearLayout layout;
        private final View header;
        private final View footer;
        private final VH subViewHolder;

        InnerViewHolder(LinearLayout layout,
                        VH subViewHolder,
                        RecyclerViewBaseAdapter adapter,
                        OnItemClickListener onItemClickListener,
                        OnItemLongClickListener onItemLongClickListener) {
            super(layout);
            this.adapter = adapter;
            header = adapter.getHeader();
            footer = adapter.getFooter();
            this.layout = layout;
            this.subViewHolder = subViewHolder;
            this.mOnItemClickListener = onItemClickListener;
            this.mOnItemLongClickListener = onItemLongClickListener;
            // Listeners sit on the inner itemView, so taps on a header or footer in the same row
            // are not item clicks.
            subViewHolder.itemView.setOnClickListener(this);
            subViewHolder.itemView.setOnLongClickListener(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(subViewHolder.itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView expects its own LayoutParams type on item views; rows span the width
            // and wrap their content.
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Keeps the header only in the row at position 0 and the footer only in the row at the
         * last position. Example with 3 items: position 0 holds header and content, position 1
         * holds content alone, position 2 holds content and footer. With 1 item, position 0 holds
         * header, content and footer.
         */
        @Override
        public void update(int position, D data) {
            if (position == 0) {
                // Comparing with child 0 avoids re-adding a header already in place.
                if (header != null && layout.getChildAt(position) != header) {
                    // The header must first leave any other row, since a view can have only one
                    // parent.
                    detach(header);
                    layout.addView(header, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // The footer is the layout's last child when present. With one item the first is
                // also the last, so it carries the footer too.
                if (adapter.getItemCount() == 1) {
                    attachFooter();
                } else if ((footer != null) && (footer == layout.getChildAt(layout.getChildCount() - 1))) {
                    layout.removeViewAt(layout.getChildCount() - 1);
                }
            } else if (adapter.getItemCount() - 1 == position) {
                attachFooter();
                // The last row of several drops a header it may have kept from an earlier binding
                // at position 0.
                if (header != null && header == layout.getChildAt(0)) {
                    layout.removeViewAt(0);
                }
            } else {
                // A middle row drops any header or footer left from an earlier binding of this
                // recycled holder.
                if ((header != null) && (header == layout.getChildAt(0))) {
                    layout.removeViewAt(0);
                }
                if ((footer != null) && (footer == layout
                        .getChildAt(layout.getChildCount() - 1))) {
                    layout.removeViewAt(layout.getChildCount() - 1);
                }
            }
            // Skips the subclass binding while the data list is empty.
            if (adapter.getDataSize() != 0) {
                subViewHolder.update(position, data);
            }
        }

        /**
         * Makes the footer this holder's last child unless it already is.
         */
        private void attachFooter() {
            if (footer != null && layout.getChildAt(layout.getChildCount() - 1) != footer) {
                detach(footer);
                layout.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * The one header or footer view may still sit in a recycled holder that was not rebound;
         * it leaves that holder before it joins this one.
         */
        private static void detach(View view) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        @Override
        public void onClick(View v) {
            // Reports the row's parent, the inner item view rather than the wrapper, and the
            // layout position, which can differ from the adapter position while updates are
            // pending.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(
                        (ViewGroup) itemView.getParent(),
                        subViewHolder.itemView,
                        getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false without a listener leaves the long press unconsumed.
            return mOnItemLongClickListener != null
                    && mOnItemLongClickListener.onItemLongClick(
                    (ViewGroup) itemView.getParent(),
                    subViewHolder.itemView,
                    getLayoutPosition());
        }
    }
}
