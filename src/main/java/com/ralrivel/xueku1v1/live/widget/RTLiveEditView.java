/*
 * Provides a message box panel that keeps the typed text, trimmed, in the message field. The send
 * button passes that text to an OnSendMessageListener and then hides the panel and the soft
 * keyboard. A tap on the hide area closes the panel and keyboard without sending. Each time the
 * panel becomes visible, its text is cleared.
 */
package com.ralrivel.xueku1v1.live.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ralrivel.xueku1v1.live.R;
import com.ralrivel.xueku1v1.live.listener.OnSendMessageListener;
import com.ralrivel.xueku1v1.live.utils.KeyBordUtil;

/**
 * 发送消息View
 *
 */
public class RTLiveEditView extends RelativeLayout {

    private View mHideView;
    private EditText mMessageEt;
    private ImageView mSendIv;

    private OnSendMessageListener listener;

    /**
     * Latest text of the box with leading and trailing whitespace removed; it is updated on every
     * edit, so it becomes empty when the box is cleared.
     */
    private String message;

    public RTLiveEditView(Context context) {
        super(context);
        init(context, null);
    }

    public RTLiveEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rt_live_edit_view, this);
        mMessageEt = view.findViewById(R.id.et_rt_live_send_message);
        mHideView = view.findViewById(R.id.view_rt_live_edit_hide);
        mSendIv = view.findViewById(R.id.iv_rt_live_edit_send);
        initView();
    }

    private void initView() {
        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                message = String.valueOf(editable).trim();
            }
        });

        mHideView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                closeKeyBord();
            }
        });

        mSendIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens while no listener is set or the text is empty or only
                // whitespace, so the panel stays open; for input "  hi " the listener receives
                // "hi".
                if (listener != null && !TextUtils.isEmpty(message)) {
                    listener.onSendMessage(message);
                    setVisibility(GONE);
                    closeKeyBord();
                }
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback fires for changes to this view and to its ancestors, so the box is emptied
        // whenever the panel is shown again, and the text watcher then resets message to empty as
        // well.
        if (visibility == VISIBLE) {
            mMessageEt.setText("");
        }
    }

    public void showKeyBord() {
        KeyBordUtil.showSoftInput(getContext(), mMessageEt);
    }

    public void closeKeyBord() {
        // Casts the context to Activity, so the view must be created with an Activity context or
        // this throws ClassCastException.
        KeyBordUtil.closeKeybord((Activity) getContext());
    }

    public void setOnSendMessageListener(OnSendMessageListener listener) {
        this.listener = listener;
    }
}
