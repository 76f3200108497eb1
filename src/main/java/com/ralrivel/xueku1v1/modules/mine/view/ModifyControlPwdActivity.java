/*
 * Runs a two-step change of the parent-control password, with digits typed on an on-screen number
 * keyboard. Each time the NumberEditView reports a completed entry, the step is chosen by mOldPwd.
 * While it is empty, the entry goes to the presenter's checkControlPassWord. Once
 * onCheckControlPassWordSuccess stores the confirmed password, the next completed entry goes to
 * modifyControlPwd together with that stored value. Either error callback only clears the field,
 * so the user stays on the current step and retries.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.mine.presenter.IModifyControlPwdPresenter;
import com.ralrivel.xueku1v1.modules.mine.presenter.ModifyControlPwdPresenter;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.NumberEditView;
import com.ralrivel.xueku1v1.widget.NumberKeyboard;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;

public class ModifyControlPwdActivity extends BaseActivity<IModifyControlPwdView, IModifyControlPwdPresenter> implements IModifyControlPwdView {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.view_number_et)
    NumberEditView mNumberEt;
    @BindView(R.id.tv_tips)
    TextView mTipsTv;
    @BindView(R.id.view_number_keyboard)
    NumberKeyboard mKeyBoard;

    /**
     * Stays null until the presenter confirms the current password, and the input listener reads
     * it to pick the step. Nothing here resets it, so after success every later entry is treated
     * as the new password.
     */
    private String mOldPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_control_pwd);
        setTitle("修改密码");
    }

    @Override
    protected void initView(View rootView) {
        mTitleTv.setText("请输入当前密码");
        mTipsTv.setVisibility(View.VISIBLE);
        mNumberEt.setInputListener(new NumberEditView.InputListener() {
            @Override
            public void onInputCompleted(String pwd) {
                // TextUtils.isEmpty treats null and "" alike, so an unverified state in either
                // form sends the entry to verification.
                if (TextUtils.isEmpty(mOldPwd)) {
                    getPresenter().checkControlPassWord(pwd);
                } else {
                    getPresenter().modifyControlPwd(mOldPwd, pwd);
                }
            }
        });
        mKeyBoard.setOnKeyOutPutListener(new NumberKeyboard.onKeyOutPutListener() {
            @Override
            public void onKeyOutPut(int number) {
                // 获取输入框内容
                Editable editable = mNumberEt.getText();
                // 获取当前光标位置
                int start = mNumberEt.getSelectionStart();
                // The keyboard reports -1 for the delete key and 0 to 9 for the digits.
                if (number == -1) { //点击了删除
                    if (editable != null && editable.length() > 0) {
                        // With the cursor at position 0 there is no character before it, and
                        // delete(-1, 0) would be out of range.
                        if (start > 0) {
                            editable.delete(start - 1, start); //删除光标前的一个字符
                        }
                    }
                } else {
                    if (editable != null) {
                        //光标位置后面追加一个字符
                        editable.insert(start, String.valueOf(number));
                    }
                }
            }
        });
    }

    @Override
    public void onCheckControlPassWordSuccess(String oldPwd) {
        // Stored before the field is cleared, so it is already set when the next entry completes.
        mOldPwd = oldPwd;
        setTitle("输入新密码");
        mTitleTv.setText("请输入新密码");
        mTipsTv.setVisibility(View.GONE);
        // Clearing the field lets the new password start from an empty entry.
        mNumberEt.setText("");
    }

    @Override
    public void onCheckControlPassWordError() {
        // Clearing keeps mOldPwd empty, so the next completed entry is checked again as the
        // current password.
        mNumberEt.setText("");
    }

    @Override
    public void onModifyControlPwdSuccess() {
        ToastUtils.show("修改成功");
        finish();
    }

    @Override
    public void onModifyControlPwdError() {
        mNumberEt.setText("");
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
    protected IModifyControlPwdPresenter createPresenter() {
        return new ModifyControlPwdPresenter(this, this);
    }

    @Override
    protected IModifyControlPwdView createView() {
        return this;
    }
}
