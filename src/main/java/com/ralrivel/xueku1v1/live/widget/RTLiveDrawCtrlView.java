/*
 * Shows a drawing toolbar with a hide button and three tool buttons, and reports taps to an
 * OnDrawCtrlViewClickListener. The click (0) and line (1) buttons form a single selection kept in
 * checkedPosition, and the selected one is drawn with a background and a checked icon. The clean
 * button (2) is only reported and never becomes selected. Each setVisibility call first reselects
 * the click tool, so the toolbar reopens in that mode.
 */
package com.ralrivel.xueku1v1.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrivel.xueku1v1.live.R;

/**
 * 绘画操作View
 *
 */
public class RTLiveDrawCtrlView extends RelativeLayout {

    private ImageView downIv;
    private ImageView clickIv;
    private ImageView lineIv;
    private ImageView cleanIv;

    /**
     * Index of the selected tool, 0 for click and 1 for line; starting at 0 means the click tool
     * counts as selected before any tap.
     */
    private int checkedPosition = 0;
    private OnDrawCtrlViewClickListener listener;

    public RTLiveDrawCtrlView(Context context) {
        super(context);
        init(context, null);
    }

    public RTLiveDrawCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rt_live_draw_view, this, true);
        // An empty click handler makes the panel clickable, so taps on its empty area are consumed
        // here instead of reaching views behind it.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        downIv = view.findViewById(R.id.iv_live_draw_down);
        downIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check: setOnDrawCtrlViewListener must be called before the user can tap
                // any button.
                listener.onHide();
            }
        });

        clickIv = view.findViewById(R.id.live_ask_click);
        clickIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                updateView(0);
            }
        });

        lineIv = view.findViewById(R.id.live_ask_line);
        lineIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                updateView(1);
            }
        });

        cleanIv = view.findViewById(R.id.live_ask_clean);
        cleanIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                updateView(2);
            }
        });
    }

    /**
     * Tapping the tool that is already selected does nothing and does not notify the listener.
     * Otherwise the listener hears the new index first. For clean (2) it stops there, so the
     * highlight and checkedPosition stay unchanged and clean is reported again on every tap.
     * Example: with click selected, tapping line reports 1, clears the click background and
     * restores its normal icon, highlights line and stores 1.
     */
    private void updateView(int position) {
        if (checkedPosition == position) {
            return;
        }
        listener.onDrawViewClick(position);
        if (position == 2) {
            return;
        }
        switch (checkedPosition) {
            case 0:
                clickIv.setBackground(null);
                clickIv.setImageResource(R.drawable.ic_live_draw_click_normal);
                break;
            case 1:
                lineIv.setBackground(null);
                lineIv.setImageResource(R.drawable.ic_live_draw_line_normal);
                break;
            case 2:
                cleanIv.setBackground(null);
                cleanIv.setImageResource(R.drawable.ic_live_draw_clean_normal);
                break;
            default:
                break;
        }

        switch (position) {
            case 0:
                clickIv.setBackgroundResource(R.drawable.bg_live_draw);
                clickIv.setImageResource(R.drawable.ic_live_draw_click_checked);
                break;
            case 1:
                lineIv.setBackgroundResource(R.drawable.bg_live_draw);
                lineIv.setImageResource(R.drawable.ic_live_draw_line_checked);
                break;
            default:
                break;
        }
        this.checkedPosition = position;
    }

    public void setOnDrawCtrlViewListener(OnDrawCtrlViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs before the real visibility change. If line was selected, this reports 0 to the listener
     * and moves the highlight back to click; if click was already selected, nothing is reported.
     */
    @Override
    public void setVisibility(int visibility) {
        updateView(0);
        super.setVisibility(visibility);
    }

    public interface OnDrawCtrlViewClickListener {

        void onDrawViewClick(int position);

        void onHide();
    }
}
