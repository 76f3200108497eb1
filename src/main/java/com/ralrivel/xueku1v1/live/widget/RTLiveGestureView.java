/*
 * Feeds every touch on this view into a GestureDetector whose gesture callback is a
 * PlayerGestureHelper. The helper receives the view's size on each measure pass and each size
 * change. Of the helper's callbacks, only the single click is forwarded, to the listener set
 * through setOnGestureListener; down, progress, volume and brightness gestures are ignored here.
 */
package com.ralrivel.xueku1v1.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralrivel.xueku1v1.live.listener.IPlayerGestureListener;
import com.ralrivel.xueku1v1.live.listener.PlayerGestureHelper;

/**
 * 手势操作View
 *
 */
public class RTLiveGestureView extends View implements View.OnTouchListener {

    private GestureDetector mGestureDetector;
    private PlayerGestureHelper mGestureHelper;

    public RTLiveGestureView(Context context) {
        super(context);
        init(context, null);
    }

    public RTLiveGestureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        mGestureHelper = new PlayerGestureHelper(context, new IPlayerGestureListener() {

            @Override
            public void onDownGesture(MotionEvent e) {

            }

            @Override
            public void onProgressGesture(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {

            }

            @Override
            public void onVolumeGesture(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {

            }

            @Override
            public void onBrightnessGesture(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {

            }

            @Override
            public void onSingleClickGesture(MotionEvent e) {
                // The field is read when the click happens, so a listener set after construction
                // still receives it; with no listener set, the click is dropped.
                if (mGestureListener != null) {
                    mGestureListener.onSingleClickGesture(e);
                }
            }
        });
        // The helper serves as the detector's gesture listener, so detected gestures reach it
        // first.
        mGestureDetector = new GestureDetector(getContext(), mGestureHelper);
        setOnTouchListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mGestureHelper != null) {
            mGestureHelper.setPlayerSize(w, h);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Also passes the measured size, so the helper has dimensions from the first measure pass
        // even before onSizeChanged runs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mGestureHelper != null) {
            mGestureHelper.setPlayerSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {

        }
        // The detector's result becomes the touch listener's result, so an event counts as
        // consumed only when the detector reports handling it.
        return mGestureDetector.onTouchEvent(event);
    }

    private onGestureListener mGestureListener;

    public void setOnGestureListener(onGestureListener listener) {
        mGestureListener = listener;
    }

    public interface onGestureListener {

        void onSingleClickGesture(MotionEvent e);
    }
}
