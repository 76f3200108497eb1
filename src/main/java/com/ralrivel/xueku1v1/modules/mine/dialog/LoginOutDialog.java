/*
 * Confirms logging out with cancel and OK buttons. Cancel just dismisses. OK dismisses and then
 * calls the optional onLoginOutListener, which carries out the logout. Taps outside the dialog do
 * not close it.
 */
package com.ralrivel.xueku1v1.modules.mine.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseDialog;

/**
 * 退出登录对话框
 *
 */
public class LoginOutDialog extends BaseDialog {

    @BindView(R.id.tv_cancel)
    TextView mCancelTv;

    @BindView(R.id.tv_ok)
    TextView mOkTv;

    /**
     * May be null, in which case OK only dismisses.
     */
    private onLoginOutListener listener;

    public LoginOutDialog(@NonNull Context context, onLoginOutListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_login_out);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView(View view) {
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closed and gets no reference to it.
                dismiss();
                if (listener != null) {
                    listener.onLoginOut();
                }
            }
        });
    }

    public interface onLoginOutListener {
        void onLoginOut();
    }
}
