/*
 * Shows whether parent control is on and offers two ways forward. initView reads
 * XuekuContext.isParentControlOpen once to set the toggle button's label and to show or hide the
 * change-password link. The toggle opens ParentControlEditActivity and closes this screen, while
 * the link opens ModifyControlPwdActivity on top of it.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.mine.presenter.IParentControlPresenter;
import com.ralrivel.xueku1v1.modules.mine.presenter.ParentControlPresenter;

public class ParentControlActivity extends BaseActivity<IParentControlView, IParentControlPresenter> implements IParentControlView {

    @BindView(R.id.btn_open_or_close_limit)
    Button mOpenOrCloseBtn;
    @BindView(R.id.tv_modify_limit_pwd)
    TextView mModifyLimitPwdTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_control);
        setTitle("家长监控");
    }

    @Override
    protected void initView(View rootView) {
        // The state is read only here, so this screen's label does not follow later changes while
        // it stays open.
        if (XuekuContext.isParentControlOpen()) {
            mOpenOrCloseBtn.setText("关闭家长监控");
            // The change-password link is shown only while control is on.
            mModifyLimitPwdTv.setVisibility(View.VISIBLE);
        } else {
            mOpenOrCloseBtn.setText("开启家长监控");
            mModifyLimitPwdTv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_open_or_close_limit)
    void onOpenOrClose(View view) {
        Intent intent = new Intent(this, ParentControlEditActivity.class);
        startActivity(intent);
        // This screen is finished, so going back from the edit screen does not return to its label
        // set in initView.
        finish();
    }

    @OnClick(R.id.tv_modify_limit_pwd)
    void onModifyLimitPwdClicked(View view) {
        Intent intent = new Intent(this, ModifyControlPwdActivity.class);
        // This screen is not finished, so backing out of the password change returns here.
        startActivity(intent);
    }

    @Override
    protected IParentControlPresenter createPresenter() {
        return new ParentControlPresenter(this, this);
    }

    @Override
    protected IParentControlView createView() {
        return this;
    }
}
