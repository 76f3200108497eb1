/*
 * Lays out one child view per adapter item in a constraint-based grid and tracks which item
 * positions are selected. Each data change the adapter reports reaches onChildrenChange through
 * the registered DataSetObserver. That method reuses or replaces children, rewires their click
 * listeners and paints the selected state into each child's view tree. Clicks go through
 * setSelected, which edits the shared position list according to the choice mode and the cancel
 * flag, then rebuilds at once. The selection list is saved and restored with the view state and is
 * cleared whenever a new adapter is set.
 */
package net.ralrivel.aedu.ui.widget.constraint;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.ralrivel.aedu.ui.R;
import net.ralrivel.aedu.ui.widget.BaseAdapter;

public class ConstraintGridView extends ConstraintGridLayout {

    private Adapter mAdapter;

    /**
     * Set only from the choiceMode XML attribute in init; the default 0 is
     * AbsListView.CHOICE_MODE_NONE, in which setSelected(int) does nothing.
     */
    private int mChoiceMode = 0;

    /**
     * Data positions currently selected, kept in insertion order until getSelectedIndex sorts
     * them; the subclass makes remove(int) remove by value.
     */
    private IntegerWrapperList mSelectedIndex = new IntegerWrapperList();

    private View mEmptyView;

    private OnItemClickListener mOnItemClickListener;

    private OnItemLongClickListener mOnItemLongClickListener;

    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * When true, selecting a position that is already selected unselects it; when false it stays
     * selected.
     */
    private boolean mCancelable = true;

    /**
     * When true, a child click changes selection before the item click listener runs.
     */
    private boolean mAllowSelectedOnClick = true;

    /**
     * Without attributes, as from the one-argument constructor, the choice mode stays at its
     * default.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintGridView);
            this.mChoiceMode = a.getInt(R.styleable.ConstraintGridView_choiceMode, 0);

            a.recycle();
        }
    }

    /**
     * Rebuilds the children so child i is the adapter's view for position i. With no items it
     * clears everything and shows the empty view; otherwise it hides the empty view, trims extra
     * children and lets getView reuse or replace each one. Does nothing until an adapter is set.
     */
    private void onChildrenChange() {
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getCount() == 0) {
            // Removed with a new layout and redraw, so no stale item stays on screen.
            removeAllViews();
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
        }

        // remove surplus children from the end so indices don't shift
        for (int childIndex = getChildCount() - 1; childIndex >= mAdapter.getCount(); childIndex--) {
            removeViewAt(childIndex);
        }
        // Example: 5 children and 3 items removes children 4 and 3, then binds positions 0 to 2;
        // with 2 children and 4 items, positions 2 and 3 get a null convert view and their new
        // views are appended at those indices.
        for (int index = 0; index < mAdapter.getCount(); index++) {
            View currentView = getChildAt(index);
            View child = mAdapter.getView(index, currentView, this);
            // A null view would leave a hole in the index mapping, so it is rejected with a
            // RuntimeException.
            if (child == null) {
                throw new RuntimeException("child cannot be null");
            } else if (child != currentView) {
                if (currentView != null) {
                    removeView(currentView);
                }
                addView(child, index);
            }
            // Every item view must carry a BaseAdapter.ViewHolder as its tag, or the cast fails;
            // its position is refreshed because a reused view may have been bound to another
            // index.
            BaseAdapter.ViewHolder holder = (BaseAdapter.ViewHolder) child.getTag();
            // add current view's position
            holder.setPosition(index);
            // New listeners on every rebuild capture the current index and replace those from an
            // earlier binding of a reused view.
            child.setOnClickListener(new OnClickListener(index));
            child.setOnLongClickListener(new OnLongClickListener(index));

            // Selection is pushed down the whole child tree so nested views with selected or
            // checked states follow it.
            setViewState(child, mSelectedIndex.contains(index));
        }

        requestLayout();
        invalidate();
    }

    /**
     * Swapping adapters clears the old children and detaches the old observer so the old adapter
     * no longer rebuilds this view. The selection is reset because old positions mean nothing for
     * the new data. setView links the adapter back so Adapter.setSelected reaches this view.
     */
    public void setAdapter(@NonNull Adapter adapter) {
        if (mAdapter != null) {
            removeAllViews();
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mSelectedIndex.clear();
        mAdapter = adapter;
        mAdapter.setView(this);
        mAdapter.registerDataSetObserver(mDataSetObserver);
        // 如果Adapter的当前数据不为空，添加新的View的时候，必须通知一次Adapter，否则会不添加进去
        mAdapter.notifyDataSetChanged();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Triggers a rebuild so the empty view's visibility matches the current item count at once;
     * the view is only shown or hidden, never added to this layout.
     */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Sorts the live list in place and returns it rather than a copy, so caller changes alter the
     * selection; selecting 4 then 1 gives [1, 4].
     */
    public List<Integer> getSelectedIndex() {
        Collections.sort(mSelectedIndex);
        return mSelectedIndex;
    }

    public void setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
    }

    /**
     * 条目点击是否应该默认选中
     */
    public void setAllowSelectedOnClick(boolean allowSelectedOnClick) {
        this.mAllowSelectedOnClick = allowSelectedOnClick;
    }

    /**
     * 切换指定位置的选择状态
     * <p>
     * 也就是说，为将该位置的Item标记为“已选择”的状态
     *
     * @param position 点击的data的index
     */
    public void setSelected(int position) {
        if (mChoiceMode == AbsListView.CHOICE_MODE_NONE) {
            return;
        }
        // Trace in CHOICE_MODE_SINGLE with [2] selected: position 5 clears the list and adds 5,
        // giving [5]. Position 5 again gives [] when cancelable, or clears and re-adds it to [5]
        // when not. In multiple mode positions accumulate or toggle individually.
        if (mSelectedIndex.contains(position) && mCancelable) {
            mSelectedIndex.remove(position);
        } else {
            if (mChoiceMode == AbsListView.CHOICE_MODE_SINGLE) {
                mSelectedIndex.clear();
            }
            // Keeps a position from being listed twice when it is already selected and cancelling
            // is off.
            if (!mSelectedIndex.contains(position)) {
                mSelectedIndex.add(position);
            }
        }
        // Calls the observer directly rather than through the adapter, so the children are rebuilt
        // before the listener fires.
        mDataSetObserver.onChanged();

        // Fires for both selecting and unselecting; the listener can call isSelected to tell
        // which.
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, position);
        }
    }

    /**
     * @param selectedIndex 需要选择的索引
     */
    public void setSelected(List<Integer> selectedIndex) {
        // Bulk selection applies only in multiple-choice modes; in none or single mode the call is
        // ignored and the current selection stays.
        if (mChoiceMode == AbsListView.CHOICE_MODE_NONE
                || mChoiceMode == AbsListView.CHOICE_MODE_SINGLE) {
            return;
        }
        // Wrapping keeps value-based removal; positions are taken as given, including duplicates
        // or ones beyond the item count.
        mSelectedIndex = new IntegerWrapperList(selectedIndex);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置指定的View的各种状态
     */
    private void setViewState(View view, boolean isSelected) {
        // Both branches mark the view selected and checked; a ViewGroup then recurses so every
        // descendant gets the same state.
        if (view instanceof ViewGroup) {
            view.setSelected(isSelected);
            if (view instanceof Checkable) {
                Checkable checkable = (Checkable) view;
                checkable.setChecked(isSelected);
            }
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setViewState(viewGroup.getChildAt(i), isSelected);
            }
        } else {
            view.setSelected(isSelected);
            if (view instanceof Checkable) {
                Checkable checkable = (Checkable) view;
                checkable.setChecked(isSelected);
            }
        }
    }

    /**
     * 判断指定位置的条目是否已经选择
     *
     * @param position 该位置的data的index
     * @return 是否存在于入选集合中
     */
    public boolean isSelected(int position) {
        return mSelectedIndex.contains(position);
    }

    /**
     * Formats a list such as [1, 4] as the text "[1, 4]".
     */
    private static <T> String getSelectedIndexString(List<T> list) {
        return Arrays.toString(list.toArray());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        /*
         * We need to save which views are selected ourselves.
         */
        Parcelable superState = super.onSaveInstanceState();
        // Stores the selection list with the parent's state so selected positions survive
        // recreation of the view.
        return new SavedState(superState, mSelectedIndex);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            // The restored positions replace the current list; children show them at the next
            // rebuild, since only onChildrenChange applies view state.
            mSelectedIndex = ss.getSelectedIndex();
            super.onRestoreInstanceState(ss.getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public ConstraintGridView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * This is the XML constructor
     */
    @SuppressWarnings("unused")
    public ConstraintGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressWarnings("unused")
    public ConstraintGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Base for adapters of this grid, holding a back reference that setAdapter sets so item views
     * can change selection.
     */
    public abstract static class Adapter<T> extends BaseAdapter<T> {

        private ConstraintGridView mAeduConstraintGridView;

        /**
         * This method cannot be called manually
         */
        void setView(ConstraintGridView aeduConstraintGridView) {
            this.mAeduConstraintGridView = aeduConstraintGridView;
        }

        /**
         * 提供新的更新选中状态的入口
         * <p>
         * 需要在subView的Presenter中或是每一子View的onClick方法中调用
         *
         * @param index 点击的data的index
         */
        public final void setSelected(int index) {
            // Forwards to the grid's setSelected(int); it works only after this adapter has been
            // passed to setAdapter, which sets the reference.
            mAeduConstraintGridView.setSelected(index);
        }

        public Adapter(@NonNull Context context) {
            super(context);
        }

        public Adapter(@NonNull Context context, @NonNull List<T> data) {
            super(context, data);
        }

    }

    /**
     * 唯一的作用是让{@link #remove(int)}按值删除包装类对象，而不是按索引删除
     */
    private static class IntegerWrapperList extends ArrayList<Integer> {
        public IntegerWrapperList(int initialCapacity) {
            super(initialCapacity);
        }

        public IntegerWrapperList() {
        }

        public IntegerWrapperList(@NonNull Collection<? extends Integer> c) {
            super(c);
        }


        /**
         * Removes the first element equal to pos by value and returns it, or Integer.MIN_VALUE
         * when absent. Example: on [3, 0, 7], remove(0) deletes the value 0 and leaves [3, 7],
         * where ArrayList would delete index 0.
         */
        @Override
        public Integer remove(int pos) {
            for (Integer value : this) {
                if (value == pos) {
                    // The Integer argument selects remove(Object); returning at once means the
                    // loop's iterator is not advanced after the list changes.
                    remove(value);
                    // 因为返回的应该也是一个包装类，与这里调用的remove(Object)方法不冲突
                    return value;
                }
            }
            return Integer.MIN_VALUE;
        }

        /**
         * Compares unboxed int values, so any Integer with the same value matches; null and
         * non-Integer objects are never contained.
         */
        @Override
        public boolean contains(Object o) {
            if (o == null || !(o instanceof Integer)) {
                return false;
            }
            int value = (int) o;
            for (Integer aValue : this) {
                if (aValue == value) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Both callbacks run the full rebuild; the observer is registered on the adapter in setAdapter
     * and called directly by setSelected(int).
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            ConstraintGridView.this.onChildrenChange();
        }

        @Override
        public void onInvalidated() {
            ConstraintGridView.this.onChildrenChange();
        }
    };

    private class OnClickListener implements View.OnClickListener {
        private final int position;

        OnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Selection uses the position in the tag's holder, while the click listener gets the
            // index captured at rebuild; onChildrenChange sets both to the same index.
            if (mAllowSelectedOnClick) {
                BaseAdapter.ViewHolder holder = (BaseAdapter.ViewHolder) (v.getTag());
                ConstraintGridView.this.setSelected(holder.getPosition());
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(ConstraintGridView.this, v, position);
            }
        }
    }

    private class OnLongClickListener implements View.OnLongClickListener {
        private final int position;

        OnLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false without a listener leaves the long press unconsumed.
            return mOnItemLongClickListener != null
                    && mOnItemLongClickListener.onItemLongClick(ConstraintGridView.this, v, position);
        }
    }

    /**
     * ConstraintGridView内部的SavedState需要用到Parcelable
     */
    private static class SavedState extends BaseSavedState {
        /**
         * Lets the framework rebuild a SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private IntegerWrapperList selectedIndex;

        /**
         * Constructor called from {@link ConstraintGridView#onSaveInstanceState()}
         */
        SavedState(Parcelable superState, IntegerWrapperList selectedIndex) {
            super(superState);
            this.selectedIndex = selectedIndex;
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        SavedState(Parcel in) {
            super(in);
            // readList fills a plain list of Integers, which is wrapped so the restored selection
            // keeps value-based remove and contains.
            List<Integer> selectedIndex = new ArrayList<>();
            in.readList(selectedIndex, Integer.class.getClassLoader());
            this.selectedIndex = new IntegerWrapperList(selectedIndex);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the parent's fields, in the order the Parcel constructor reads them
            // back.
            out.writeList(selectedIndex);
        }

        IntegerWrapperList getSelectedIndex() {
            return this.selectedIndex;
        }
    }

}
