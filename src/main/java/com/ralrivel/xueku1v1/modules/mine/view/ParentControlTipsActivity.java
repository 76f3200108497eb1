/*
 * Blocking screen that stays until the correct parental-control password is entered. Digits typed
 * on the on-screen keyboard edit the number input, and each completed entry goes to the
 * presenter's checkControlPassWord. A success reply unregisters time control and closes the
 * screen; an error reply clears the input for another try. The back key is ignored, so a
 * successful check is the only way out of this screen.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.TimeControlManager;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.mine.presenter.IParentControlTipsPresenter;
import com.ralrivel.xueku1v1.modules.mine.presenter.ParentControlTipsPresenter;
import com.ralrivel.xueku1v1.widget.NumberEditView;
import com.ralrivel.xueku1v1.widget.NumberKeyboard;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;

public class ParentControlTipsActivity extends BaseActivity<IParentControlTipsView, IParentControlTipsPresenter> implements IParentControlTipsView {

    @BindView(R.id.view_number_et)
    NumberEditView mNumberEt;
    @BindView(R.id.view_number_keyboard)
    NumberKeyboard mKeyBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title is set here, unlike the edit screen.
        setContentView(R.layout.activity_parent_control_tips);
    }

    @Override
    protected void initView(View rootView) {

        // Every completed entry is checked, with no loading dialog shown first.
        mNumberEt.setInputListener(new NumberEditView.InputListener() {
            @Override
            public void onInputCompleted(String pwd) {
               getPresenter().checkControlPassWord(pwd);
            }
        });

        mKeyBoard.setOnKeyOutPutListener(new NumberKeyboard.onKeyOutPutListener() {
            @Override
            public void onKeyOutPut(int number) {
                Editable editable = mNumberEt.getText();
                int start = mNumberEt.getSelectionStart();
                // Same key convention as the edit screen: -1 removes the digit before the cursor,
                // other values insert that digit at the cursor.
                if (number == -1){
                    //删除
                    if (editable != null && editable.length() > 0) {
                        // A cursor at position 0 has nothing before it to delete.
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


    }

    @Override
    public void onChangeParentControlStateSuccess() {
        // Time control is unregistered before finishing.
        TimeControlManager.unregisterTimeControl(this);
        finish();
    }

    @Override
    public void onChangeParentControlStateError() {
        // Clearing the input lets the user retry from an empty field.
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
    protected IParentControlTipsPresenter createPresenter() {
        return new ParentControlTipsPresenter(this, this);
    }

    @Override
    protected IParentControlTipsView createView() {
        return this;
    }

    @Override
    public void onBackPressed() {
        //不能返回到上一级
    }
}
