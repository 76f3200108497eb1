/*
 * Base RecyclerView adapter that wraps each row made by a subclass in a SwipeMenuLayout with
 * optional menu views, and routes clicks on the row or its menu items to listeners held by the
 * owning SwipeRecyclerView. Subclasses create holders through onCreateHolder and may supply menu
 * views per view type through onCreateMenuCreator. Binding is passed to the inner holder's update
 * with the item at that position. Every row this adapter creates shares one SwipeItemManager, so
 * open and close state is tracked per adapter. SwipeRecyclerView.setAdapter must give this adapter
 * its recycler view before holders are created, because the click handlers read listeners from it.
 */
package net.ralrivel.aedu.ui.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SwipeAdapter<D, VH extends RecyclerViewBaseViewHolder<D>> extends
        RecyclerView.Adapter<SwipeAdapter.InnerViewHolder<D, VH>> {

    /**
     * Shared by every SwipeMenuLayout created in onCreateViewHolder and read by SwipeRecyclerView
     * through getSwipeItemManager, so the list and its rows see the same opened-menu state.
     */
    private SwipeItemManager mSwipeItemManager = new SwipeItemManager();
    private Context mContext;
    private List<D> mData;
    /**
     * Keeps mObservers from being registered twice if onAttachedToRecyclerView runs again, since
     * the adapter's Observable throws on a duplicate registration.
     */
    private boolean isRegistered = false;
    private SwipeRecyclerView mRecyclerView;
    /**
     * Registered with this adapter's own observable while attached. On a full data-set change it
     * closes any open menu before the wrapper's base handling runs, so an open menu is not carried
     * onto rows rebound with other data. Only onChanged is overridden here, so item-level
     * notifications such as update(int) do not close the menu through this observer.
     */
    private AdapterDataObserverWrapper mObservers = new AdapterDataObserverWrapper() {
        @Override
        public void onChanged() {
            mSwipeItemManager.closeMenu();
            super.onChanged();
        }
    };

    public SwipeAdapter(@NonNull Context context) {
        super();
        init(context, new ArrayList<D>());
    }

    public SwipeAdapter(@NonNull Context context, @NonNull List<D> data) {
        super();
        init(context, data);
    }

    SwipeItemManager getSwipeItemManager() {
        return mSwipeItemManager;
    }

    private void init(Context context, List<D> data) {
        mContext = context;
        mData = data;
    }

    public final Context getContext() {
        return mContext;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show up on the next
     * bind. It then requests a full refresh, which while attached also reaches
     * mObservers.onChanged and closes an open menu.
     */
    public void update(@NonNull List<D> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void update(int position) {
        notifyItemChanged(position);
    }

    /**
     * Adds to the wrapper rather than to the adapter's observable; SwipeRecyclerView uses this to
     * attach its own wrapper observer.
     */
    public void registerObserver(RecyclerView.AdapterDataObserver observer) {
        mObservers.add(observer);
    }

    public void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
        mObservers.remove(observer);
    }

    private void registerObserver() {
        if (!isRegistered) {
            isRegistered = true;
            registerAdapterDataObserver(mObservers);
        }
    }

    private void unregisterObserver() {
        if (isRegistered) {
            unregisterAdapterDataObserver(mObservers);
            isRegistered = false;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        registerObserver();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        unregisterObserver();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public List<D> getData() {
        return mData;
    }

    /**
     * Returns null for any index outside 0..size-1, for example -1 or size, instead of throwing.
     * onBindViewHolder passes this result straight to the holder.
     */
    public D getData(int index) {
        if (index < 0 || index >= mData.size()) {
            return null;
        }
        return mData.get(index);
    }

    /**
     * Inflates with no parent, so the layout root's layout_* attributes have nothing to resolve
     * against and are dropped; the two-argument form with a parent keeps them.
     */
    protected View inflate(@LayoutRes int layout) {
        return inflate(layout, null);
    }

    protected View inflate(@LayoutRes int layout, @Nullable ViewGroup parent) {
        return inflate(layout, parent, false);
    }

    /**
     * Uses the context given to the constructor, not the parent's, for the inflater.
     */
    protected View inflate(@LayoutRes int layout, @Nullable ViewGroup parent, boolean attachToParent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(layout, parent, attachToParent);
        return view;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public final InnerViewHolder<D, VH> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subclass holder is created first, and its itemView becomes the content of a new
        // SwipeMenuLayout. That wrapper is what RecyclerView lays out as the row: full width, with
        // height wrapping the content.
        VH vh = onCreateHolder(parent, viewType);
        SwipeMenuLayout swipeView = new SwipeMenuLayout(mContext, vh.itemView);
        swipeView.setSwipeItemManager(mSwipeItemManager);
        swipeView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        InnerViewHolder<D, VH> innerVh = new InnerViewHolder<>(mRecyclerView, swipeView);
        innerVh.viewHolder = vh;

        // Set after onCreateHolder returns, so any click or long-click listener the subclass put
        // on itemView there is replaced. The inner holder tells content clicks from menu clicks by
        // comparing the view with itemView.
        vh.itemView.setOnClickListener(innerVh);
        vh.itemView.setOnLongClickListener(innerVh);

        // Each menu view is tagged with its index, which onClick and onLongClick read back as the
        // menu position; with two menu items, tapping the second reports index 1. This replaces
        // any tag already on the view. Swiping is enabled only when at least one menu item was
        // supplied, so a null or empty creator leaves the row unswipeable.
        MenuCreator creator = onCreateMenuCreator(viewType);
        if (creator != null && creator.size() > 0) {
            for (int i = 0; i < creator.size(); i++) {
                View sub = creator.getItem(i);
                sub.setTag(i);
                swipeView.addMenuItem(sub);
                sub.setOnClickListener(innerVh);
                sub.setOnLongClickListener(innerVh);
            }
            swipeView.setSwipeEnabled(true);
        } else {
            swipeView.setSwipeEnabled(false);
        }

        return innerVh;
    }

    @Override
    public final void onBindViewHolder(InnerViewHolder<D, VH> holder, int position) {
        // Passes the adapter position and the item from getData(position), which is null if the
        // position is out of range.
        holder.viewHolder.update(position, getData(position));
    }

    void setRecyclerView(SwipeRecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @NonNull
    protected abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * Called once per created holder with its view type; returning null, as here, disables swiping
     * for that row.
     */
    protected MenuCreator onCreateMenuCreator(int viewType) {
        return null;
    }

    /**
     * The holder RecyclerView sees: its itemView is the SwipeMenuLayout wrapper, while viewHolder
     * keeps the subclass holder whose itemView is the content inside it.
     */
    public static class InnerViewHolder<D, VH extends RecyclerViewBaseViewHolder<D>> extends
            RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private final SwipeRecyclerView recyclerView;
        VH viewHolder;

        InnerViewHolder(SwipeRecyclerView recyclerView, View wrapperView) {
            super(wrapperView);
            this.recyclerView = recyclerView;
        }

        public VH getSubViewHolder() {
            return viewHolder;
        }

        @Override
        public void onClick(View v) {
            // A view other than the content itemView can only be a menu item registered in
            // onCreateViewHolder. Its Integer tag gives the menu index, and getLayoutPosition
            // supplies the row.
            if (viewHolder.itemView == v) {
                if (recyclerView.getOnListItemClickListener() != null) {
                    recyclerView.getOnListItemClickListener().onClick(v, recyclerView, getLayoutPosition());
                }
            } else {
                if (recyclerView.getOnSwipeMenuClickListener() != null) {
                    recyclerView.getOnSwipeMenuClickListener().onClick(v, getLayoutPosition(), (int) v.getTag());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (viewHolder.itemView == v) {
                if (recyclerView.getOnListItemLongClickListener() != null) {
                    return recyclerView.getOnListItemLongClickListener().onLongClick(v, recyclerView, getLayoutPosition());
                }
            } else {
                if (recyclerView.getOnSwipeMenuLongClickListener() != null) {
                    return recyclerView.getOnSwipeMenuLongClickListener().onLongClick(v, getLayoutPosition(), (int) v.getTag());
                }
            }
            // Returning false when no listener is set leaves the long press unconsumed.
            return false;
        }
    }

    /**
     * Collects menu views lazily; with nothing added, size is 0 and getItem returns null for every
     * index.
     */
    public static class MenuCreator {
        private List<View> menuItems;

        public void addItem(View menu) {
            if (menuItems == null) {
                menuItems = new ArrayList<>();
            }
            menuItems.add(menu);
        }

        int size() {
            return menuItems == null ? 0 : menuItems.size();
        }

        View getItem(int index) {
            return menuItems == null || index < 0 || index >= menuItems.size()
                    ? null : menuItems.get(index);
        }
    }
}
