/*
 * Shows the handouts of one tutoring plan in a vertical list. The plan id arrives as the SUPLAN_ID
 * intent extra. initView sets up the list and adapter, then asks HandoutPresenter for the data,
 * which comes back through onGetHandoutDataSuccess or onGetHandoutDataError. The activity acts
 * both as its own view and as the presenter's context.
 */
package com.ralrivel.xueku1v1.modules.study.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.study.adapter.HandoutAdapter;
import com.ralrivel.xueku1v1.modules.study.presenter.HandoutPresenter;
import com.ralrivel.xueku1v1.modules.study.presenter.IHandoutPresenter;
import com.ralrivel.xueku1v1.modules.study.vo.HandoutVO;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;

import java.util.ArrayList;

/**
 * <p>
 * 项目名称： XueKu1v1
 * </p>
 * <p>
 * 类的描述：讲义页面
 * </p>
 *
 */
public class HandoutActivity extends BaseActivity<IHandoutView, IHandoutPresenter> implements IHandoutView {

    /**
     * Intent extra key under which callers put the plan id that initView reads.
     */
    public static String SUPLAN_ID = "suplanId";

    @BindView(R.id.rc_handout) RecyclerView mHandoutRcView;

    private HandoutAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handout);
        setTitle("学习资料");
    }

    @Override
    protected void initView(View view) {
        mHandoutRcView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // The adapter is built first, so the reply always finds mAdapter ready. A missing extra
        // passes null as the plan id.
        getPresenter().getHandoutData(getIntent().getStringExtra(SUPLAN_ID));
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        mAdapter = new HandoutAdapter(new ArrayList<>());


        // Inflated without a parent and handed to the adapter as its empty view.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_study_course_empty, null);
        TextView emptyTextView = emptyView.findViewById(R.id.tv_empty_content);
        emptyTextView.setText("暂无");
        mAdapter.setEmptyView(emptyView);

        mHandoutRcView.setAdapter(mAdapter);
    }

    @Override
    public void onGetHandoutDataSuccess(HandoutVO vo) {
        // Rebuilds the adapter if it is somehow absent when a reply arrives.
        if (mAdapter == null) {
            initAdapter();
        }
        // A null reply or handout list leaves the current items in place rather than clearing them.
        if (vo != null && vo.getHandoutList() != null) {
            mAdapter.setList(vo.getHandoutList());
        }
    }

    @Override
    public void onGetHandoutDataError(String msg) {
        // The presenter passes the exception's message, which may be null.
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
    protected IHandoutPresenter createPresenter() {
        return new HandoutPresenter(this, this);
    }

    @Override
    protected IHandoutView createView() {
        return this;
    }
}
