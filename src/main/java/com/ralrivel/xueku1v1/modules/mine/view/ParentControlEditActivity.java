/*
 * Lets the user type the parental-control password on an on-screen digit keyboard to switch
 * parental-control mode on or off. initView reads the current mode from XuekuContext to choose the
 * title and whether the tips link shows. When input completes, an open mode sends the password to
 * the presenter for checking, while a closed mode shows loading and asks the presenter to change
 * the state. The presenter replies through onChangeParentControlStateSuccess, which saves the
 * state, registers or unregisters time control and closes the screen, or through
 * onChangeParentControlStateError, which clears the input.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.TimeControlManager;
import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.mine.presenter.IParentControlEditPresenter;
import com.ralrivel.xueku1v1.modules.mine.presenter.ParentControlEditPresenter;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.NumberEditView;
import com.ralrivel.xueku1v1.widget.NumberKeyboard;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;

public class ParentControlEditActivity extends BaseActivity<IParentControlEditView, IParentControlEditPresenter> implements IParentControlEditView {

    /**
     * These fields are filled by ParentControlEditActivity_ViewBinding, which assigns them
     * directly, so they cannot be private.
     */
    @BindView(R.id.view_number_et)
    NumberEditView mNumberEt;
    @BindView(R.id.view_number_keyboard)
    NumberKeyboard mKeyBoard;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_tips)
    TextView mTipsTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all four bound ids, since the binding requires each one.
        setContentView(R.layout.activity_parent_control_edit);
        setTitle("家长监控");
    }

    @Override
    protected void initView(View rootView) {

        // Title and tips are set once from the mode at this moment; the input listener re-reads
        // the mode when input completes.
        if (XuekuContext.isParentControlOpen()) {
            mTitleTv.setText("关闭家长监控模式");
            mTipsTv.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setText("开启家长监控模式");
            mTipsTv.setVisibility(View.GONE);
        }
        mNumberEt.setInputListener(new NumberEditView.InputListener() {
            @Override
            public void onInputCompleted(String pwd) {
                // Only the closed-mode branch shows the loading dialog before calling the
                // presenter.
                if (XuekuContext.isParentControlOpen()){
                    getPresenter().checkControlPassWord(pwd);
                }else {
                    showLoading();
                    getPresenter().changeParentControlState(pwd);
                }
            }
        });

        mKeyBoard.setOnKeyOutPutListener(new NumberKeyboard.onKeyOutPutListener() {
            @Override
            public void onKeyOutPut(int number) {
                // Key -1 deletes the digit before the cursor; any other value is inserted as text
                // at the cursor. Example: "12" with the cursor at 2 becomes "123" on key 3, and
                // "1" on key -1.
                Editable editable = mNumberEt.getText();
                int start = mNumberEt.getSelectionStart();
                if (number == -1){
                    //删除
                    if (editable != null && editable.length() > 0) {
                        // With the cursor at 0 there is no character before it, so nothing is
                        // deleted.
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                }else {
                    //插入
                    if (editable!=null){
                        editable.insert(start, String.valueOf(number));
                    }
                }
            }
        });


        // The tips view is visible only while the mode is open, so password changes are only
        // offered then.
        mTipsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent modifyIntent = new Intent(mContext, ModifyControlPwdActivity.class);
                startActivity(modifyIntent);
            }
        });
    }

    @Override
    public void onChangeParentControlStateSuccess(int state) {
        XuekuContext.setParentControlState(state);
        if (1 == state){
            ToastUtils.show("开启成功");
            TimeControlManager.registerTimeControl(this);
        }else {
            ToastUtils.show("关闭成功");
            TimeControlManager.unregisterTimeControl(this);
        }
        // The screen closes only after the new state has been stored.
        finish();
    }

    @Override
    public void onChangeParentControlStateError() {
        // Clearing the input lets the user type the password again from the start.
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
    protected IParentControlEditPresenter createPresenter() {
        // This activity is passed as both presenter arguments.
        return new ParentControlEditPresenter(this, this);
    }

    @Override
    protected IParentControlEditView createView() {
        return this;
    }

}
