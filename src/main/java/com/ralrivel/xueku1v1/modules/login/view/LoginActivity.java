/*
 * Login screen. Account and password fields are prefilled from the stored login data when present,
 * their trimmed contents are mirrored in fields, and the login button is enabled only while both
 * are non-empty. Clicking login hides the soft keyboard and hands both values to the presenter.
 * Its callbacks show a toast and, on success, open the main screen and close this one. The back
 * key needs a second press within two seconds before the app exits, and a link opens the
 * forget-password screen.
 */
package com.ralrivel.xueku1v1.modules.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivel.common.utils.AppManager;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.login.presenter.ILoginPresenter;
import com.ralrivel.xueku1v1.modules.login.presenter.LoginPresenter;
import com.ralrivel.xueku1v1.modules.main.view.MainActivity;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;

public class LoginActivity extends BaseActivity<ILoginView, ILoginPresenter> implements ILoginView {
    @BindView(R.id.et_login_account)
    EditText mAccountEt;
    @BindView(R.id.et_login_pwd)
    EditText mPwdEt;

    private String mPhoneNum;
    private String mPwd;
    private boolean isShowPwdFlag;
    /**
     * Time of the last back press that showed the exit hint; 0 at start, so the first press always
     * shows the hint.
     */
    private long firstClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected ILoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected ILoginView createView() {
        return this;
    }

    @Override
    protected void initView(View view) {
        // Text is set before the watchers are added, so prefilling does not run them; the copies
        // and the button state are set explicitly below instead.
        if (XuekuContext.getLoginVo() != null) {
            if (!TextUtils.isEmpty(XuekuContext.getLoginVo().getUserName())) {
                mAccountEt.setText(XuekuContext.getLoginVo().getUserName());
                mPhoneNum = XuekuContext.getLoginVo().getUserName();
            }
            if (!TextUtils.isEmpty(XuekuContext.getLoginVo().getPassword())) {
                mPwdEt.setText(XuekuContext.getLoginVo().getPassword());
                mPwd = XuekuContext.getLoginVo().getPassword();
            }
        }
        // Read back from the field so the copy is trimmed and non-null whether or not a stored
        // name was filled in.
        mPhoneNum = String.valueOf(mAccountEt.getText()).trim();
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPhoneNum = String.valueOf(s).trim();
                checkLoginBtnUI();
            }
        });

        mPwd = String.valueOf(mPwdEt.getText()).trim();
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
                checkLoginBtnUI();
            }
        });
        // Sets the initial button state, since no watcher has fired yet.
        checkLoginBtnUI();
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
        // Puts the cursor back at the end after the transformation change; the trimmed length is
        // at most the field length.
        if (!TextUtils.isEmpty(mPwd)) {
            mPwdEt.setSelection(mPwd.length());
        }
    }

    @OnClick(R.id.btn_login)
    void onLoginClicked(View view) {
        // peekDecorView can return null, so the keyboard is hidden only when a window token is
        // available.
        View v = getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        // No emptiness check here; checkLoginBtnUI keeps the button disabled while either value is
        // empty.
        getPresenter().login(mPhoneNum, mPwd);
    }

    @OnClick(R.id.tv_forget_pwd)
    void onForgetPwdClicked(View view) {
        // 忘记密码
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        startActivity(intent);
    }

    private void checkLoginBtnUI() {
        if (TextUtils.isEmpty(mPhoneNum) || TextUtils.isEmpty(mPwd)) {
            // The button is looked up on each call rather than bound as a field.
            LoginActivity.this.findViewById(R.id.btn_login).setEnabled(false);
        } else {
            LoginActivity.this.findViewById(R.id.btn_login).setEnabled(true);
        }
    }

    @Override
    public void onLoginSuccess() {
        ToastUtils.show("登录成功");
        // 跳转到主页
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        LoginActivity.this.finish();
    }

    @Override
    public void onLoginError(String msg) {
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听物理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the activity from finishing on a single press.
            onAppExit();
            return true;
        }
        return false;
    }

    private void onAppExit() {
        // A press at 10 000 ms records the time and shows the hint. Another press at 11 500 ms is
        // 1 500 ms later, not over 2 000, so the app exits. A press at 12 500 ms would reset the
        // time and show the hint again.
        if ((System.currentTimeMillis() - firstClick) > 2000) {
            firstClick = System.currentTimeMillis();
            ToastUtils.show("再按一次退出");
        } else {
            AppManager.getInstance().appExit();
        }
    }
}
