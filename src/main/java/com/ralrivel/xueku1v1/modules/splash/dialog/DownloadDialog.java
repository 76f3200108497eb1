/*
 * Shows install-package download progress on a bar with a maximum of 100. The owner pushes values
 * through setProgress, and neither the back key nor a tap outside closes the dialog.
 */
package com.ralrivel.xueku1v1.modules.splash.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseDialog;
import com.ralrivel.xueku1v1.widget.NumberProgressBar;

import butterknife.BindView;

/**
 * 安装包下载进度，下载期间不可取消
 */
public class DownloadDialog extends BaseDialog {

    @BindView(R.id.progress_bar)
    NumberProgressBar mProgressBar;

    public DownloadDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_download);
        // Outside taps are ignored; the back key is handled separately in onKeyDown.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView(View view) {
        // Progress values are percentages, so 42 fills 42 of 100.
        mProgressBar.setMax(100);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed here and never reaches the default handler, which keeps the dialog
        // open; every other key goes on to the default handler.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
