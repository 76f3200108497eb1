/*
 * Stacks a SwipeRecyclerView, a RecyclerViewHeader attached to it and an empty-state container
 * below the header inside one RelativeLayout. Callers supply the header content and the empty
 * view, and each setter replaces what its container held. An observer registered on the list shows
 * the empty container when the adapter reports zero items and hides it otherwise. Scroll queries
 * are answered by the list, so parents see its scroll position rather than this layout's.
 */
package net.ralrivel.aedu.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.ralrivel.aedu.ui.R;

public class RecyclerViewHeaderWrapper extends RelativeLayout {

    private SwipeRecyclerView mRecyclerView;
    private RelativeLayout mHeaderContainer;
    private RelativeLayout mEmptyViewContainer;


    /**
     * Built in a field initializer, which runs before any constructor body, so it exists when init
     * registers it. Item changes and moves keep the count, so only the count-changing callbacks
     * are handled.
     */
    private RecyclerView.AdapterDataObserver mDataSetObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Visibility changes only once both the list and its adapter exist; before an adapter
            // is set, nothing happens.
            if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                final int itemCount = mRecyclerView.getAdapter().getItemCount();
                if (itemCount == 0) {
                    // 没数据
                    mEmptyViewContainer.setVisibility(View.VISIBLE);
                } else {
                    // 有数据
                    mEmptyViewContainer.setVisibility(View.GONE);
                }
            }
        }

        // Inserts and removals can also empty or fill the list.
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };


    public RecyclerViewHeaderWrapper(@NonNull Context context) {
        super(context);
        init();
    }

    public RecyclerViewHeaderWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewHeaderWrapper(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRecyclerView = new SwipeRecyclerView(getContext());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mRecyclerView, params);

        RecyclerViewHeader header = new RecyclerViewHeader(getContext());
        // The id must be set before the empty container's BELOW rule, which reads it.
        header.setId(R.id.id_aedu_ui_recycler_view_header);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(header, 0, headerParams);
        header.attachTo(mRecyclerView);

        mHeaderContainer = new RelativeLayout(getContext());
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Header content goes into this inner container, so setHeader can swap it without touching
        // the header view itself.
        header.addView(mHeaderContainer, containerParams);

        mEmptyViewContainer = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyParams.addRule(RelativeLayout.BELOW, header.getId());
        addView(mEmptyViewContainer, emptyParams);
        // Hidden until the observer finds an adapter with zero items.
        mEmptyViewContainer.setVisibility(View.GONE);

        mRecyclerView.registerDataSetObserver(mDataSetObserver);

    }

    /**
     * Replaces any earlier header view; the new view spans the width and keeps its own height.
     */
    public void setHeader(View view) {
        mHeaderContainer.removeAllViews();
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeaderContainer.addView(view, viewParams);

        requestLayout();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Replaces any earlier empty view, which fills the container below the header; its visibility
     * follows the container, which the observer sets.
     */
    public void setEmptyView(View view) {
        mEmptyViewContainer.removeAllViews();
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyViewContainer.addView(view, viewParams);
    }

    public SwipeRecyclerView getRecyclerView() {
        return mRecyclerView;
    }


    /**
     * Delegating lets parents ask whether the list can still scroll; before init assigns the list,
     * the call falls back to this layout.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mRecyclerView != null) {
            return mRecyclerView.canScrollHorizontally(direction);
        }
        return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mRecyclerView != null) {
            return mRecyclerView.canScrollVertically(direction);
        }
        return super.canScrollVertically(direction);
    }
}
