/*
 * Lets a user change the account password through old, new and confirm text fields. Text watchers
 * copy the trimmed text of each field into a String field as it changes. The commit button reads
 * only those copies: it hides the soft keyboard, checks them in order, and passes all three to the
 * presenter. On success it clears the stored password on the login object, opens LoginActivity,
 * and finishes both this screen and MainActivity, if that exists, so the user has to sign in
 * again.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.login.view.LoginActivity;
import com.ralrivel.xueku1v1.modules.main.view.MainActivity;
import com.ralrivel.xueku1v1.modules.mine.presenter.IModifyPassWordPresenter;
import com.ralrivel.xueku1v1.modules.mine.presenter.ModifyPassWordPresenter;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;

public class ModifyPassWordActivity extends BaseActivity<IModifyPassWordView, IModifyPassWordPresenter> implements IModifyPassWordView {

    @BindView(R.id.et_old_pwd)
    EditText mOldPwdEt;
    @BindView(R.id.et_new_pwd)
    EditText mNewPwdEt;
    @BindView(R.id.et_confirm_pwd)
    EditText mConfirmPwdEt;
    @BindView(R.id.btn_commit)
    Button mCommitBtn;

    /**
     * These three stay null until their field's text first changes, and the commit checks are
     * written to accept null.
     */
    private String mOldPwd;
    private String mNewPwd;
    private String mConfirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        setTitle("修改密码");
    }

    @Override
    protected void initView(View rootView) {
        mOldPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a field holding only spaces counts as empty, and spaces around a
                // password are not sent.
                mOldPwd = String.valueOf(s).trim();
            }
        });
        mNewPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mNewPwd = String.valueOf(s).trim();
            }
        });
        mConfirmPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mConfirmPwd = String.valueOf(s).trim();
            }
        });
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // peekDecorView returns null if the window has no decor view yet, and in that case
                // no keyboard is shown to hide.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Checks run in order and stop at the first failure, so only one toast appears per
                // click.
                if (TextUtils.isEmpty(mOldPwd)) {
                    ToastUtils.show("请输入当前密码");
                    return;
                }
                if (TextUtils.isEmpty(mNewPwd)) {
                    ToastUtils.show("请输入新密码");
                    return;
                }
                // mNewPwd is known to be non-empty here, so equals cannot throw. A null
                // mConfirmPwd compares unequal and shows the mismatch toast. "abc" and "abc "
                // match because both were trimmed.
                if (!mNewPwd.equals(mConfirmPwd)) {
                    ToastUtils.show("两次密码输入不一致");
                    return;
                }
                // The confirm value is passed even though it was just compared here.
                getPresenter().modifyPassWord(mOldPwd, mNewPwd, mConfirmPwd);
            }
        });
    }

    @Override
    protected IModifyPassWordPresenter createPresenter() {
        return new ModifyPassWordPresenter(this, this);
    }

    @Override
    public void onModifyPassWordSuccess() {
        ToastUtils.show("密码修改成功");
        //直接跳转到登陆页
        XuekuContext.getLoginVo().setPassword("");
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        finish();
        // MainActivity is reached through a static reference, which is null when it is not alive,
        // so the check avoids a crash.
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
    protected IModifyPassWordView createView() {
        return this;
    }
}
