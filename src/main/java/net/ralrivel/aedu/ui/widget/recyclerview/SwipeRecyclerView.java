/*
 * RecyclerView that works only with SwipeAdapter. It fixes a vertical LinearLayoutManager, refuses
 * other adapter types, and hands the adapter a reference to itself so row holders can fetch the
 * click listeners stored here. It keeps menu state through the adapter's SwipeItemManager. Touch
 * handling intercepts events while a menu animates or is open, closing it when a touch lands
 * outside it, and any scroll closes the open menu.
 */
package net.ralrivel.aedu.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持侧滑菜单的 RecyclerView，需配合 {@link SwipeAdapter} 使用
 *
 * @see SwipeAdapter
 */
public class SwipeRecyclerView extends RecyclerView {
    private IOnListItemClickListener mIListItemClickListener;
    private IOnListItemLongClickListener mIListItemLongClickListener;
    private IOnSwipeMenuClickListener mISwipeMenuClickListener;
    private IOnSwipeMenuLongClickListener mISwipeMenuLongClickListener;
    private OnScrollStateChangeListener mOnScrollStateChangeListener;
    /**
     * Set on the first onScrolled call and never cleared, so the extra IDLE dispatch in onScrolled
     * happens once per view instance.
     */
    private boolean isScrolled = false;
    private SwipeAdapter mAdapter;

    public SwipeRecyclerView(Context context) {
        super(context);
        init();
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Calls super directly because this class's setLayoutManager ignores its argument.
        super.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Registered into each new adapter's wrapper by setAdapter; its onChanged override only defers
     * to the base handling.
     */
    private AdapterDataObserverWrapper mDataObserver = new AdapterDataObserverWrapper() {
        @Override
        public void onChanged() {
            super.onChanged();
        }
    };

    /**
     * 只接受 {@link SwipeAdapter}，否则抛出异常；请使用 {@link #setAdapter(SwipeAdapter)} 进行设置
     *
     * @throws RuntimeException
     * @see SwipeAdapter
     */
    @Deprecated
    @Override
    public void setAdapter(Adapter adapter) {
        // Rows and clicks depend on SwipeAdapter's wrapping, so any other adapter type is
        // rejected; null clears the list.
        if (adapter != null && !(adapter instanceof SwipeAdapter)) {
            throw new RuntimeException("adapter must be instance of AeduSwipeAdapter.");
        }
        setAdapter((SwipeAdapter) adapter);
    }

    public void setAdapter(SwipeAdapter adapter) {
        // The old adapter's wrapper drops this view's observer before the swap, so a replaced
        // adapter no longer reaches observers registered here.
        if (mAdapter != null) mAdapter.unregisterObserver(mDataObserver);
        mAdapter = adapter;
        if (mAdapter == null) {
            super.setAdapter(null);
            return;
        }
        // The recycler view must be set before super.setAdapter, since holders created from then
        // on take this reference for their click handling.
        mAdapter.setRecyclerView(this);
        mAdapter.registerObserver(mDataObserver);
        super.setAdapter(mAdapter);
        // Forces a full refresh after the swap, which also closes any menu through the adapter's
        // onChanged observer registered on attach.
        mAdapter.notifyDataSetChanged();
    }

    public void setOnScrollStateChangeListener(OnScrollStateChangeListener listener) {
        mOnScrollStateChangeListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mOnScrollStateChangeListener != null)
            mOnScrollStateChangeListener.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The cast relies on setAdapter having turned away other adapter types. Every scroll,
        // however small, asks the open menu to close.
        SwipeAdapter adapter = (SwipeAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.getSwipeItemManager().closeMenu();
        // The first scroll also sends an IDLE state to the listener through onScrollStateChanged,
        // which runs super and then the listener.
        if (!isScrolled) {
            isScrolled = true;
            onScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    //     ------ 事件属性操作

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        SwipeAdapter adapter = (SwipeAdapter) getAdapter();
        if (adapter == null)
            return super.onInterceptTouchEvent(e);
        if (adapter.getSwipeItemManager().isAnimating())    // 正在动画时，拦截事件
            return true;
        // While a menu is open, a touch outside it closes the menu and is intercepted. A touch on
        // the menu falls through to super, so the menu views receive it.
        if (adapter.getSwipeItemManager().isOpen() && !adapter.getSwipeItemManager().isTouchOnMenu(e)) {
            adapter.getSwipeItemManager().closeMenu();
            return true; // 拦截事件后，Item就无法点击了
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        SwipeAdapter adapter = (SwipeAdapter) getAdapter();
        if (adapter == null)
            return super.onTouchEvent(e);
        if (adapter.getSwipeItemManager().isAnimating())
            return true;
        // With a menu open, every event reaching this view is consumed rather than scrolling the
        // list; events outside the menu also close it.
        if (adapter.getSwipeItemManager().isOpen()) {
            if (!adapter.getSwipeItemManager().isTouchOnMenu(e))
                adapter.getSwipeItemManager().closeMenu();
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Deprecated
    @Override
    public void setLayoutManager(LayoutManager layout) {
        // 布局管理器固定为 LinearLayoutManager，忽略外部设置
    }

    //     ------ 提供给外部的API

    // Item点击事件
    public void setOnListItemClickListener(IOnListItemClickListener itemClickListener) {
        mIListItemClickListener = itemClickListener;
    }

    // Item长按事件
    public void setOnListItemLongClickListener(IOnListItemLongClickListener longClickListener) {
        mIListItemLongClickListener = longClickListener;
    }

    // Item的Menu点击事件
    public void setOnSwipeMenuClickListener(IOnSwipeMenuClickListener swipeMenuClickListener) {
        mISwipeMenuClickListener = swipeMenuClickListener;
    }

    // Item的Menu长按事件
    public void setOnSwipeMenuLongClickListener(IOnSwipeMenuLongClickListener swipeMenuLongClickListener) {
        mISwipeMenuLongClickListener = swipeMenuLongClickListener;
    }

    /**
     * Package-private getters read by SwipeAdapter.InnerViewHolder on each click. Any may be null,
     * in which case the click is ignored or, for long presses, not consumed.
     */
    IOnListItemClickListener getOnListItemClickListener() {
        return mIListItemClickListener;
    }

    IOnListItemLongClickListener getOnListItemLongClickListener() {
        return mIListItemLongClickListener;
    }

    IOnSwipeMenuClickListener getOnSwipeMenuClickListener() {
        return mISwipeMenuClickListener;
    }

    IOnSwipeMenuLongClickListener getOnSwipeMenuLongClickListener() {
        return mISwipeMenuLongClickListener;
    }

    /**
     * Observers added here live in this view's wrapper rather than in an adapter, so they survive
     * setAdapter calls.
     */
    public void registerDataSetObserver(RecyclerView.AdapterDataObserver observer) {
        mDataObserver.add(observer);
    }

    public void unregisterDataSetObserver(RecyclerView.AdapterDataObserver observer) {
        mDataObserver.remove(observer);
    }

    /**
     * Receives the states passed to onScrollStateChanged, plus one IDLE on the first onScrolled.
     */
    public interface OnScrollStateChangeListener {
        void onScrollStateChanged(int state);
    }
}
