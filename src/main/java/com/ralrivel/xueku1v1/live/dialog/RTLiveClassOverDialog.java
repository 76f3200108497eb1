/*
 * Shows a class-over notice that closes from its close icon or from a touch outside it. The back
 * key is not overridden here, so it keeps the default Dialog behaviour.
 */
package com.ralrivel.xueku1v1.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralrivel.xueku1v1.live.R;

public class RTLiveClassOverDialog extends Dialog {

    private Context mContext;

    public RTLiveClassOverDialog(@NonNull Context context) {
        super(context, R.style.RTLiveDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the root layout parameters from the layout file are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rt_live_class_over, null);
        setContentView(view);
        // Outside touches also dismiss it, so the close icon is not the only way out.
        setCanceledOnTouchOutside(true);
        initView(view);
    }

    private void initView(View view) {
        ImageView close = view.findViewById(R.id.iv_dialog_class_over_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
