/*
 * Tracks which swipe menu is open across the rows of one SwipeAdapter. As the SwipeListener of
 * each SwipeMenuLayout, it records the layout on onOpen and forgets it on onClose.
 * SwipeRecyclerView queries it to decide whether to intercept touches or close the menu.
 */
package net.ralrivel.aedu.ui.widget.recyclerview;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

class SwipeItemManager implements SwipeMenuLayout.SwipeListener {
    private List<SwipeMenuLayout> layouts = new ArrayList<>();
    // 当前打开的滑动菜单布局
    private SwipeMenuLayout openedSwipeLayout;

    /**
     * Middle status on the recorded layout counts as animating; with no layout recorded, both this
     * and isOpen return false.
     */
    boolean isAnimating() {
        return openedSwipeLayout != null
                && openedSwipeLayout.getOpenStatus() == SwipeMenuLayout.Status.Middle;
    }

    boolean isOpen() {
        return openedSwipeLayout != null
                && openedSwipeLayout.getOpenStatus() == SwipeMenuLayout.Status.Open;
    }

    public void add(SwipeMenuLayout layout) {
        layouts.add(layout);
    }

    void remove(SwipeMenuLayout layout) {
        layouts.remove(layout);
    }

    @Override
    public void onStartOpen(SwipeMenuLayout layout) {

    }

    @Override
    public void onOpen(SwipeMenuLayout layout) {
        openedSwipeLayout = layout;
    }

    @Override
    public void onStartClose(SwipeMenuLayout layout) {

    }

    @Override
    public void onClose(SwipeMenuLayout layout) {
        openedSwipeLayout = null;
    }

    @Override
    public void onUpdate(SwipeMenuLayout layout, int horizontalSwipingOffset, int verticalSwipingOffset) {

    }

    @Override
    public void onHandRelease(SwipeMenuLayout layout, float xVelocity, float yVelocity) {

    }

    boolean isTouchOnMenu(MotionEvent event) {
        if (isOpen() && openedSwipeLayout.isTouchOnMenu(event))
            return true;
        return false;
    }

    /**
     * Only asks the layout to close; the reference is dropped when onClose reports back, or by
     * clear.
     */
    void closeMenu() {
        if (openedSwipeLayout != null)
            openedSwipeLayout.close();
    }

    void clear() {
        layouts.clear();
        openedSwipeLayout = null;
    }
}
