/*
 * Lets a user change the account phone number with an SMS-style verification code. Text watchers
 * keep the trimmed phone number and code in fields. The get-code button asks the presenter to send
 * a code, and on success a 60-second CountDownTimer disables that button and shows the seconds
 * left. Commit checks both values and calls modifyPhoneNumber. On success it drops the stored
 * login entirely and returns to LoginActivity, also finishing MainActivity if it exists. onDestroy
 * cancels any running timer.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.login.view.LoginActivity;
import com.ralrivel.xueku1v1.modules.main.view.MainActivity;
import com.ralrivel.xueku1v1.modules.mine.presenter.IModifyPhonePresenter;
import com.ralrivel.xueku1v1.modules.mine.presenter.ModifyPhonePresenter;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;

public class ModifyPhoneActivity extends BaseActivity<IModifyPhoneView, IModifyPhonePresenter> implements IModifyPhoneView {

    @BindView(R.id.et_phone_num)
    EditText mPhoneNumEt;
    @BindView(R.id.et_code)
    EditText mCodeEt;
    @BindView(R.id.tv_get_code)
    TextView mGetCodeTv;

    private String mPhoneNum;
    private String mCode;
    /**
     * At most one timer is kept: a new one replaces and cancels the old, and it is cancelled again
     * in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        setTitle("修改手机号");
    }

    @Override
    protected void initView(View rootView) {
        mPhoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed copies let the click handlers check for emptiness without reading the
                // views.
                mPhoneNum = String.valueOf(s).trim();
            }
        });
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCode = String.valueOf(s).trim();
            }
        });
    }

    @OnClick(R.id.tv_get_code)
    void getCodeClicked(View view) {
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        // The button stays enabled until onGetCodeSuccess, so a failed request leaves it clickable
        // for a retry.
        getPresenter().getCode(mPhoneNum);
    }

    @OnClick(R.id.btn_commit)
    void onCommitClicked(View view) {
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(mCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The number sent is whatever the field holds at commit time, which can differ from the
        // number the code was sent to.
        getPresenter().modifyPhoneNumber(mPhoneNum, mCode);
    }

    @Override
    public void onGetCodeSuccess() {
        ToastUtils.show("验证码已发送");
        // Disabling the button blocks new requests while the countdown runs, and onFinish enables
        // it again.
        mGetCodeTv.setEnabled(false);
        mGetCodeTv.setTextColor(getResources().getColor(R.color.color_bbb));
        mGetCodeTv.setText("60s后获取");
        // Cancelling any earlier timer stops two timers from writing to the same label at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Runs 60,000 ms and ticks about every 1,000 ms.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 59,400 ms left shows as "59s后获取".
                mGetCodeTv.setText(millisUntilFinished / 1000 + "s后获取");
            }

            @Override
            public void onFinish() {
                mGetCodeTv.setEnabled(true);
                mGetCodeTv.setTextColor(getResources().getColor(R.color.base_color));
                mGetCodeTv.setText("重新获取");
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onModifyPhoneNumberSuccess() {
        ToastUtils.show("手机号修改成功");
        // Unlike the password screen, this clears the whole login object, not just the password,
        // before returning to login.
        XuekuContext.setLoginVo(null);
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        finish();
        if (MainActivity.mInstance != null) {
            MainActivity.mInstance.finish();
        }
    }

    @Override
    public void showLoading() {
        XueKuLoadingDialog.show(this);
    }

    @Override
    public void disLoading() {
        XueKuLoadingDialog.dismiss();
    }

    @Override
    protected IModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without the cancel, pending ticks could keep updating mGetCodeTv after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected IModifyPhoneView createView() {
        return this;
    }
}
