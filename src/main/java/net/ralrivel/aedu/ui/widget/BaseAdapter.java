/*
 * Generic list adapter that keeps a List of items and builds each row through a ViewHolder that
 * subclasses create in onCreateHolder. getView makes a holder only when no recycled view is passed
 * in, keeps it as that view's tag, and on reuse reads it back from the tag; in both cases it then
 * calls update with the position and its item. Each mutating method changes the backing list in
 * place and then calls notifyDataSetChanged so attached list views redraw.
 */
package net.ralrivel.aedu.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    private final Context mContext;
    /**
     * Holds the list passed to the constructor or to update itself, not a copy, so add, remove and
     * the other edits also change the caller's list.
     */
    private List<T> mData;

    public BaseAdapter(@NonNull Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public BaseAdapter(@NonNull Context context, @NonNull List<T> data) {
        mContext = context;
        mData = data;
    }

    public void update(@NonNull List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return mContext;
    }

    protected View inflate(@LayoutRes int resource) {
        // A null parent means the layout root's own layout_ attributes are not applied; the list
        // view assigns layout params when it adds the row.
        return LayoutInflater.from(mContext).inflate(resource, null);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public T getData(int position) {
        // Positions at or past the end give null instead of throwing, so update may receive null
        // data.
        return position < mData.size() ? mData.get(position) : null;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<T> holder;
        if (convertView == null) {
            holder = onCreateHolder(position, parent);
            holder.itemView.setTag(holder);
        } else {
            // The cast works because every holder tags its own view, both in the ViewHolder
            // constructor and again just above.
            holder = (ViewHolder<T>) convertView.getTag();
        }
        holder.update(position, getData(position));
        return holder.itemView;
    }

    public void remove(int position) {
        if (position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void insert(int index, T item) {
        // An index at or past the end appends: with 3 items, insert(5, x) puts x at index 3.
        if (index >= mData.size()) {
            mData.add(item);
        } else {
            mData.add(index, item);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the item at index, or appends when index is at or past the end, so the list never
     * gets gaps.
     */
    public void put(int index, T item) {
        if (index >= mData.size()) {
            mData.add(item);
        } else {
            mData.set(index, item);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    protected abstract ViewHolder<T> onCreateHolder(int position, ViewGroup parent);

    public static abstract class ViewHolder<T> {
        protected final View itemView;
        /**
         * Starts at -1 and changes only through setPosition.
         */
        private int position = -1;

        public final int getPosition() {
            return position;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        /**
         * Tags the view with this holder so getView can recover it from a recycled view.
         */
        public ViewHolder(View contentView) {
            this.itemView = contentView;
            itemView.setTag(this);
        }

        public abstract void update(int position, T data);
    }
}
