/*
 * Provides an on-screen numeric keypad. It inflates its key layout into itself, binds views and
 * click handlers through ButterKnife, and turns each key press into an int code for one registered
 * listener. Digits map to their own value and delete maps to -1. An optional header area above the
 * keys can hold one view supplied by the caller.
 */
package com.ralrivel.xueku1v1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivel.xueku1v1.R;

public class NumberKeyboard extends RelativeLayout {

    @BindView(R.id.rl_header_container)
    RelativeLayout mHeaderContainer;

    /**
     * Only one listener is kept: setting a new one replaces the old, and while it is null, clicks
     * are ignored.
     */
    private onKeyOutPutListener listener;

    public NumberKeyboard(Context context) {
        super(context);
        init(context, null);
    }

    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setOnKeyOutPutListener(onKeyOutPutListener keyListener) {
        listener = keyListener;
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this view as the root attaches the keys directly to the keyboard, so the
        // binding can search the keyboard itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_number_key_board, this);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.iv_key_board_one, R.id.iv_key_board_two, R.id.iv_key_board_three, R.id.iv_key_board_four, R.id.iv_key_board_five
            , R.id.iv_key_board_six, R.id.iv_key_board_seven, R.id.iv_key_board_eight, R.id.iv_key_board_nine, R.id.iv_key_board_zero, R.id.iv_key_board_delete})
    void onNumberItemClicked(View view) {
        if (listener == null) { return; }
        // Key ids map to codes 0 to 9 for digits and -1 for delete, so receivers must treat a
        // negative code as a removal; an unmatched id sends nothing.
        switch (view.getId()) {
            case R.id.iv_key_board_one:
                listener.onKeyOutPut(1);
                break;
            case R.id.iv_key_board_two:
                listener.onKeyOutPut(2);
                break;
            case R.id.iv_key_board_three:
                listener.onKeyOutPut(3);
                break;
            case R.id.iv_key_board_four:
                listener.onKeyOutPut(4);
                break;
            case R.id.iv_key_board_five:
                listener.onKeyOutPut(5);
                break;
            case R.id.iv_key_board_six:
                listener.onKeyOutPut(6);
                break;
            case R.id.iv_key_board_seven:
                listener.onKeyOutPut(7);
                break;
            case R.id.iv_key_board_eight:
                listener.onKeyOutPut(8);
                break;
            case R.id.iv_key_board_nine:
                listener.onKeyOutPut(9);
                break;
            case R.id.iv_key_board_zero:
                listener.onKeyOutPut(0);
                break;
            case R.id.iv_key_board_delete:
                listener.onKeyOutPut(-1);
                break;
        }
    }

    public interface onKeyOutPutListener {
        void onKeyOutPut(int keyCode);
    }

    /**
     * A null view leaves the current header in place; otherwise the previous header is removed, so
     * at most one view fills the container.
     */
    public void addHeaderView(View view) {
        if (view != null) {
            mHeaderContainer.removeAllViews();
            mHeaderContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
