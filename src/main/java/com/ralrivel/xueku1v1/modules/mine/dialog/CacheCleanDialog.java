/*
 * Asks the user to confirm clearing the cache, showing the current total size from CacheUtils.
 * Cancel only dismisses. OK dismisses and then hands the dialog to the optional
 * onCleanCacheListener, which does the clearing.
 */
package com.ralrivel.xueku1v1.modules.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseDialog;
import com.ralrivel.xueku1v1.util.CacheUtils;

/**
 * 缓存清除对话框
 *
 */
public class CacheCleanDialog extends BaseDialog {
    @BindView(R.id.tv_cache_size)
    TextView mCacheSizeTv;

    @BindView(R.id.tv_cancel)
    TextView mCancelTv;

    @BindView(R.id.tv_ok)
    TextView mOkTv;

    /**
     * May be null, in which case OK only dismisses.
     */
    private onCleanCacheListener listener;

    public CacheCleanDialog(@NonNull Context context, onCleanCacheListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_cache_clean);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView(View view) {
        // The size text is read once when the view is set up and is not refreshed while the dialog
        // is showing.
        mCacheSizeTv.setText(CacheUtils.getTotalCacheSize(mContext));
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener receives an already
                // dismissed dialog and does not need to close it.
                dismiss();
                if (listener != null) {
                    listener.onClean(CacheCleanDialog.this);
                }
            }
        });
    }

    public interface onCleanCacheListener {
        void onClean(Dialog dialog);
    }
}
