/*
 * Builds slide animations for menus entering and leaving from each of the four edges. Every
 * factory calls one helper with start and end offsets given in multiples of the view's own size.
 */
package com.ralrivel.xueku1v1.live.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 菜单从四边滑入、滑出的动画
 */
public class RTLiveAnimUtils {
    /**
     * Duration in milliseconds shared by all eight animations.
     */
    private static final long DURATION = 300;

    /**
     * Offsets are relative to the view itself: -1 on y is one full view height above its laid-out
     * place, and 0 is the place itself.
     */
    private static Animation slide(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation getTopInAnim(Context context) {
        // Goes from -1 to 0, so the view slides down into place from just above; each out variant
        // reverses its pair.
        return slide(0, 0, -1, 0);
    }

    public static Animation getTopOutAnim(Context context) {
        return slide(0, 0, 0, -1);
    }

    public static Animation getBottomInAnim(Context context) {
        // Starts at +1, one view height below, and rises into place.
        return slide(0, 0, 1, 0);
    }

    public static Animation getBottomOutAnim(Context context) {
        return slide(0, 0, 0, 1);
    }

    public static Animation getLeftInAnim(Context context) {
        // Starts one view width to the left and slides right into place.
        return slide(-1, 0, 0, 0);
    }

    public static Animation getLeftOutAnim(Context context) {
        return slide(0, -1, 0, 0);
    }

    public static Animation getRightInAnim(Context context) {
        return slide(1, 0, 0, 0);
    }

    public static Animation getRightOutAnim(Context context) {
        return slide(0, 1, 0, 0);
    }
}
