/*
 * A row of five canned chat replies: tapping one hides the whole row and passes that icon's fixed
 * text to the OnSendMessageListener set by the host. Nothing else is kept, so each tap is a single
 * send with no history.
 */
package com.ralrivel.xueku1v1.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrivel.xueku1v1.live.R;
import com.ralrivel.xueku1v1.live.listener.OnSendMessageListener;

public class RTLiveQuickChatView extends RelativeLayout {

    ImageView mQuick1Iv;

    ImageView mQuick2Iv;

    ImageView mQuickOkIv;

    ImageView mQuick666Iv;

    ImageView mQuickTeacherIv;

    private OnSendMessageListener listener;

    public RTLiveQuickChatView(Context context) {
        super(context);

        init(context, null);
    }

    public RTLiveQuickChatView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflated into this view, so the five icons are looked up on the inflated hierarchy right
        // after.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rt_live_quick_chat_view, this);

        mQuick1Iv = view.findViewById(R.id.iv_quick_1);
        mQuick2Iv = view.findViewById(R.id.iv_quick_2);
        mQuickOkIv = view.findViewById(R.id.iv_quick_ok);
        mQuick666Iv = view.findViewById(R.id.iv_quick_666);
        mQuickTeacherIv = view.findViewById(R.id.iv_quick_tea);

        mQuick1Iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing at all: the row stays visible and no text
                // is sent, the same in each of the five handlers.
                if (null != listener) {
                    // Hidden before the send, so a listener that reads the row's visibility or
                    // shows it again sees it already gone.
                    setVisibility(View.GONE);

                    listener.onSendMessage("1");
                }
            }
        });

        mQuick2Iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    setVisibility(View.GONE);

                    listener.onSendMessage("2");
                }
            }
        });

        mQuickOkIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    setVisibility(View.GONE);

                    listener.onSendMessage("OK");
                }
            }
        });

        mQuick666Iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    setVisibility(View.GONE);

                    listener.onSendMessage("666");
                }
            }
        });

        mQuickTeacherIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    setVisibility(View.GONE);

                    // The texts per icon are 1, 2, OK, 666 and this greeting; the listener
                    // receives the exact string, so editing one here changes what is sent.
                    listener.onSendMessage("老师好！");
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns every icon into a no-op.
     */
    public void setOnSendMessageListener(OnSendMessageListener listener) {
        this.listener = listener;
    }
}
