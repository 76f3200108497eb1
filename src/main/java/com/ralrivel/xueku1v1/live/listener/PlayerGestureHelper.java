/*
 * Turns GestureDetector callbacks into player gestures for one listener. Downs and confirmed
 * single taps pass straight through. Each scroll is classed by its total travel from the first
 * touch, and vertical scrolls are split by the half of the player the first touch landed in.
 */
package com.ralrivel.xueku1v1.live.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 把手势分成：按下、单击、横向滑动（进度）、右半边纵向滑动（音量）、左半边纵向滑动（亮度）
 */
public class PlayerGestureHelper extends GestureDetector.SimpleOnGestureListener {
    private final IPlayerGestureListener mListener;
    /**
     * Player width in pixels, 0 until setPlayerSize runs; at 0, any vertical scroll whose first
     * touch has an x above 0 counts as volume.
     */
    private int mWidth;

    public PlayerGestureHelper(Context context, IPlayerGestureListener listener) {
        mListener = listener;
    }

    public void setPlayerSize(int width, int height) {
        mWidth = width;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mListener.onDownGesture(e);
        // Returning true claims the touch, so the rest of the gesture keeps arriving.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        mListener.onSingleClickGesture(e);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        // The detector can pass a null first event, and such scrolls are ignored.
        if (down == null) {
            return false;
        }
        // Compares total travel, not this step: 40 px right and 10 px down counts as progress.
        if (Math.abs(move.getX() - down.getX()) > Math.abs(move.getY() - down.getY())) {
            mListener.onProgressGesture(down, move, distanceX, distanceY);
        } else if (down.getX() > mWidth / 2f) {
            mListener.onVolumeGesture(down, move, distanceX, distanceY);
        } else {
            mListener.onBrightnessGesture(down, move, distanceX, distanceY);
        }
        return true;
    }
}
