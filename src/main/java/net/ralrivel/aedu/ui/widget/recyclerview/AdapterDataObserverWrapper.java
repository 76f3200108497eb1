/*
 * Fans each RecyclerView adapter change out to a list of observers, so one registration can notify
 * several listeners. Each callback loops over the observers in the order they were added, whether
 * through the constructor or through add.
 */
package net.ralrivel.aedu.ui.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AdapterDataObserverWrapper extends RecyclerView.AdapterDataObserver {
    /**
     * Duplicates are allowed; an observer added twice is notified twice per change.
     */
    private final List<RecyclerView.AdapterDataObserver> mObservers = new ArrayList<>();

    /**
     * A null or empty argument leaves the list empty, so changes reach no one until add is called.
     */
    public AdapterDataObserverWrapper(RecyclerView.AdapterDataObserver... observers) {
        if (observers != null && observers.length > 0) {
            Collections.addAll(this.mObservers, observers);
        }
    }

    /**
     * Forwarding is synchronous; an exception from one observer stops the loop before the ones
     * after it.
     */
    public void onChanged() {
        for (RecyclerView.AdapterDataObserver observer : mObservers) {
            observer.onChanged();
        }
    }

    public void onItemRangeChanged(int positionStart, int itemCount) {
        for (RecyclerView.AdapterDataObserver observer : mObservers) {
            observer.onItemRangeChanged(positionStart, itemCount);
        }
    }

    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        for (RecyclerView.AdapterDataObserver observer : mObservers) {
            observer.onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
        for (RecyclerView.AdapterDataObserver observer : mObservers) {
            observer.onItemRangeInserted(positionStart, itemCount);
        }
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
        for (RecyclerView.AdapterDataObserver observer : mObservers) {
            observer.onItemRangeRemoved(positionStart, itemCount);
        }
    }

    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        for (RecyclerView.AdapterDataObserver observer : mObservers) {
            observer.onItemRangeMoved(fromPosition, toPosition, itemCount);
        }
    }


    public void add(RecyclerView.AdapterDataObserver observer) {
        mObservers.add(observer);
    }

    /**
     * Removes only the first equal entry, so a duplicate stays registered.
     */
    public void remove(RecyclerView.AdapterDataObserver observer) {
        mObservers.remove(observer);
    }
}
