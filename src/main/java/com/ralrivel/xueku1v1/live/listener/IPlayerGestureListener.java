/*
 * Callbacks for gestures on the player area. PlayerGestureHelper chooses which scroll callback
 * fires and passes the first touch, the current touch and the step distances.
 */
package com.ralrivel.xueku1v1.live.listener;

import android.view.MotionEvent;

/**
 * 播放区域手势
 */
public interface IPlayerGestureListener {
    void onDownGesture(MotionEvent e);

    void onProgressGesture(MotionEvent down, MotionEvent move, float distanceX, float distanceY);

    void onVolumeGesture(MotionEvent down, MotionEvent move, float distanceX, float distanceY);

    void onBrightnessGesture(MotionEvent down, MotionEvent move, float distanceX, float distanceY);

    void onSingleClickGesture(MotionEvent e);
}
