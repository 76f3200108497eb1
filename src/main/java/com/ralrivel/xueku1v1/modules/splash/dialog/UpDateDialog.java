/*
 * Update prompt that shows a version's name and change notes and reports the user's choice to a
 * listener. The VersionVO passed in at construction decides whether the cancel button appears at
 * all. Neither button dismisses the dialog itself. Outside taps and the back key are ignored, so
 * nothing in this class closes it.
 */
package com.ralrivel.xueku1v1.modules.splash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseDialog;
import com.ralrivel.xueku1v1.modules.splash.vo.VersionVO;

public class UpDateDialog extends BaseDialog {
    private onUpdateListener listener;
    /**
     * Must not be null: initView reads it directly with no check.
     */
    private VersionVO mVersionVo;
    public UpDateDialog(@NonNull Context context, VersionVO versionVo, onUpdateListener listener) {
        super(context);
        this.mVersionVo = versionVo;
        this.listener = listener;
    }

    @BindView(R.id.tv_version_name)
    TextView mVersionNameTv;
    @BindView(R.id.tv_update_details)
    TextView mUpdateDetailsTv;
    @BindView(R.id.tv_update)
    TextView mUpdateTv;
    @BindView(R.id.tv_cancel)
    TextView mCancelTv;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_update);
        // Outside taps are ignored, and onKeyDown swallows back, so the buttons are the only
        // exits.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView(View view) {
        // A compel flag of exactly 1 hides cancel, leaving update as the only button; any other
        // value, such as 0, shows it.
        if (mVersionVo.getCompelUpdate() == 1) {
            mCancelTv.setVisibility(View.GONE);
        } else {
            mCancelTv.setVisibility(View.VISIBLE);
        }
        // An empty or null name leaves the layout's own text in place instead of writing a bare
        // prefix.
        if (!TextUtils.isEmpty(mVersionVo.getVersionName())) {
            mVersionNameTv.setText("版本号：" + mVersionVo.getVersionName());
        }
        // Empty or null notes likewise keep the layout's text.
        if (!TextUtils.isEmpty(mVersionVo.getUpdateDetails())) {
            mUpdateDetailsTv.setText(mVersionVo.getUpdateDetails());
        }
        mUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUpDate(UpDateDialog.this);
                }
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(UpDateDialog.this);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed even when cancel is visible, so the dialog never closes through the
        // back key; other keys are reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Button callbacks; each receives this dialog, which the listener must dismiss, since the
     * dialog does not close itself.
     */
    public interface onUpdateListener {
        void onUpDate(Dialog dialog);
        void onCancel(Dialog dialog);
    }
}
