/*
 * Lets a user reset a password by phone number. Three text fields keep trimmed copies of their
 * contents in fields. The get-code label asks the presenter for a verification code, and the
 * commit button sends phone, new password and code once all three are non-empty. The presenter
 * reports back through the IForgetPwdView callbacks, which show toasts, drive the loading dialog,
 * start a 60-second resend countdown or close the screen. The countdown timer is cancelled before
 * a new one starts and when the activity is destroyed.
 */
package com.ralrivel.xueku1v1.modules.login.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.login.presenter.ForgetPwdPresenter;
import com.ralrivel.xueku1v1.modules.login.presenter.IForgetPwdPresenter;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity<IForgetPwdView, IForgetPwdPresenter> implements IForgetPwdView {
    @BindView(R.id.et_phone_num)
    EditText mPhoneNumEt;
    @BindView(R.id.et_code)
    EditText mCodeEt;
    @BindView(R.id.et_pwd)
    EditText mPwdEt;
    @BindView(R.id.tv_get_code)
    TextView mGetCodeTv;

    /**
     * Trimmed copies of the three fields, updated after every edit; each stays null until its
     * field is first edited, which TextUtils.isEmpty treats as empty.
     */
    private String mPhoneNum;
    private String mCode;
    private String mPwd;
    /**
     * False at start, so the password begins hidden; each eye click flips it.
     */
    private boolean isShowPwdFlag;
    /**
     * Resend countdown; set when a code is sent and cleared on destroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        this.setTitle("", false);
    }

    @Override
    protected IForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter(this, this);
    }

    @Override
    protected IForgetPwdView createView() {
        return this;
    }

    @Override
    protected void initView(View view) {
        mPhoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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

        mPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPwd = String.valueOf(s).trim();
            }
        });
    }

    @OnClick(R.id.iv_hide_or_show_pwd)
    void onHideOrShowPwdClicked(View view) {
        isShowPwdFlag = !isShowPwdFlag;
        view.setSelected(isShowPwdFlag);
        if (isShowPwdFlag) {
            mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end;
        // the trimmed length never exceeds the field's text length, so the index stays in range.
        if (!TextUtils.isEmpty(mPwd)) {
            mPwdEt.setSelection(mPwd.length());
        }
    }

    @OnClick(R.id.tv_get_code)
    void onGetCodeClicked(View view) {
        // Only emptiness is checked here; the countdown starts only when onGetCodeSuccess is
        // called back, not on the click itself.
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.show("请输入手机号哦~");
            return;
        }

        getPresenter().getCode(mPhoneNum);
    }

    @OnClick(R.id.btn_commit)
    void onCommitClicked(View view) {
        // Checks run phone, code, password and stop at the first empty one, so only one toast
        // shows; the presenter takes the password before the code.
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.show("请输入手机号哦~");
            return;
        }
        if (TextUtils.isEmpty(mCode)) {
            ToastUtils.show("请输入验证码哦~");
            return;
        }
        if (TextUtils.isEmpty(mPwd)) {
            ToastUtils.show("请输入密码哦~");
            return;
        }

        getPresenter().setNewPassWord(mPhoneNum, mPwd, mCode);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onGetCodeSuccess() {
        ToastUtils.show("验证码已发送");
        // Disabled and greyed so no new request can be made until the countdown ends; the label
        // shows 60 before the first tick.
        mGetCodeTv.setEnabled(false);
        mGetCodeTv.setTextColor(getResources().getColor(R.color.color_bbb));
        mGetCodeTv.setText(60 + "s后获取");

        // Drops a timer left from an earlier request so two timers never write to the same label.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // 60 000 ms in total with a tick each second; integer division floors the seconds, so 59
        // 400 ms left shows 59.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeTv.setText(millisUntilFinished / 1000 + "s后获取");
            }

            @Override
            public void onFinish() {
                // Re-enables the label with the base colour and a retry text.
                mGetCodeTv.setEnabled(true);
                mGetCodeTv.setTextColor(getResources().getColor(R.color.base_color));
                mGetCodeTv.setText("重新获取");
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onSetNewPassWordSuccess() {
        ToastUtils.show("更改密码成功");
        ForgetPwdActivity.this.finish();
    }

    @Override
    public void onSetNewPassWordError(String msg) {
        ToastUtils.show(msg);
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks don't touch views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
