/*
 * Confirms leaving the live room in a dialog that closes only through its own views. The back key
 * is swallowed and outside touches are ignored. The dismiss area and the cancel button just close
 * it, while the back button hands the dialog to the listener, which decides what happens next.
 */
package com.ralrivel.xueku1v1.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralrivel.xueku1v1.live.R;

public class RTLiveBackDialog extends Dialog {

    private Context mContext;
    private OnBackClickListener listener;

    public RTLiveBackDialog(@NonNull Context context, OnBackClickListener listener) {
        super(context, R.style.RTLiveDialog);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the root layout parameters from the layout file are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rt_live_back, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        initView(view);
    }

    private void initView(View view) {
        View dialog = view.findViewById(R.id.view_dialog_rt_live_dismiss);
        View back = view.findViewById(R.id.view_dialog_rt_live_back);
        View cancel = view.findViewById(R.id.view_dialog_rt_live_cancel);

        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Back does not dismiss by itself; the listener receives this dialog and must close it if
        // needed.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the back button does nothing.
                if (listener!=null)
                    listener.onBack(RTLiveBackDialog.this);
            }
        });
    }

    /**
     * Overriding without calling super stops the back key from cancelling the dialog.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    public interface OnBackClickListener {
        void onBack(Dialog dialog);
    }
}
