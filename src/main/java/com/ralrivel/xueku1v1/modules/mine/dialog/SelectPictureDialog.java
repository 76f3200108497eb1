/*
 * Offers album, camera or cancel in a full-width panel at the bottom of the screen. Album and
 * camera pass the still-open dialog to the optional onSelectListener, which decides when to
 * dismiss it. Only cancel dismisses here. Taps outside the dialog do not close it.
 */
package com.ralrivel.xueku1v1.modules.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseDialog;

/**
 * 图片选择对话框
 *
 */
public class SelectPictureDialog extends BaseDialog {
    @BindView(R.id.tv_album)
    TextView mAlbumTv;

    @BindView(R.id.tv_camera)
    TextView mCameraTv;

    @BindView(R.id.tv_cancel)
    TextView mCancelTv;

    private onSelectListener listener;

    public SelectPictureDialog(@NonNull Context context, onSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_select_picture);
        // The window may be null, so the width and gravity are applied only when it exists. Width
        // matches the parent, height wraps the content, and gravity pins the panel to the bottom.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }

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
        mAlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, this does not dismiss, so the dialog stays open until the
                // listener closes it. With no listener, the tap does nothing.
                if (listener != null) {
                    listener.onAlbum(SelectPictureDialog.this);
                }
            }
        });
        mCameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCamera(SelectPictureDialog.this);
                }
            }
        });
    }

    /**
     * Both callbacks receive the dialog so the handler can dismiss it once it has started the
     * chosen picture source.
     */
    public interface onSelectListener {

        void onAlbum(Dialog dialog);

        void onCamera(Dialog dialog);
    }
}
