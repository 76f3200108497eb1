/*
 * Shows one homework item as two image lists: the assigned homework pictures in a three-column
 * grid and the student's submitted answers in a single column. initView creates both adapters with
 * empty lists and links image taps to a full-screen preview. It then asks the presenter to load
 * the details for the id in the SUBPLAN_ID intent extra. The presenter answers through
 * onGetHomeWorkDetailsSuccess or onGetHomeWorkDetailsError, and it brackets the request with
 * showLoading and disLoading.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.homework.adapter.HomeWorkDetailsAdapter;
import com.ralrivel.xueku1v1.modules.homework.adapter.HomeWorkImageAdapter;
import com.ralrivel.xueku1v1.modules.homework.entity.HomeWorkDetailsEntity;
import com.ralrivel.xueku1v1.modules.homework.presenter.HomeWorkSubmitPresenter;
import com.ralrivel.xueku1v1.modules.homework.presenter.IHomeWorkSubmitPresenter;
import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkDetailsVO;
import com.ralrivel.xueku1v1.util.PreViewUtils;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkSubmitActivity extends BaseActivity<IHomeWorkSubmitView, IHomeWorkSubmitPresenter> implements IHomeWorkSubmitView {

    /**
     * The trailing space is part of the key. Senders and this screen must both use this constant,
     * or getStringExtra will not find the id.
     */
    public static final String SUBPLAN_ID = "subplan_id ";

    @BindView(R.id.rc_home_work_details)
    RecyclerView mDetailsRcView;

    @BindView(R.id.rc_my_answer)
    RecyclerView mMyAnswerRcView;

    private HomeWorkDetailsAdapter mDetailsAdapter;

    private HomeWorkImageAdapter mAnswerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_submit);
        setTitle("作业详情");
    }

    @Override
    protected void initView(View view) {
        // The grid puts three images in each row. Nested scrolling is turned off on both lists, so
        // they do not take part in nested scroll handling with their parent.
        mDetailsRcView.setLayoutManager(new GridLayoutManager(this,3));
        mDetailsRcView.setNestedScrollingEnabled(false);
        // The adapters start empty. Their data arrives only in onGetHomeWorkDetailsSuccess.
        mDetailsAdapter=new HomeWorkDetailsAdapter(new ArrayList<>());
        mDetailsAdapter.setOnItemImageClickListener(new HomeWorkDetailsAdapter.onItemImageClickListener() {
            @Override
            public void onClick(int position, String url) {
                // The whole data list of this adapter is passed, so the preview can page through
                // every image and open at the tapped position.
                previewImage(mDetailsAdapter.getData(),position,url);
            }
        });
        mDetailsRcView.setAdapter(mDetailsAdapter);
        mMyAnswerRcView.setLayoutManager(new LinearLayoutManager(this));
        mMyAnswerRcView.setNestedScrollingEnabled(false);
        mAnswerAdapter=new HomeWorkImageAdapter(new ArrayList<>());
        mAnswerAdapter.setOnItemImageClickListener(new HomeWorkImageAdapter.onItemImageClickListener() {
            @Override
            public void onClick(int position, String url) {
                previewImage(mAnswerAdapter.getData(),position,url);
            }
        });
        mMyAnswerRcView.setAdapter(mAnswerAdapter);
        // The request is sent last, after both adapters are attached, so the reply finds them in
        // place. If the extra is absent, getStringExtra returns null and that null is passed on.
        getPresenter().getHomeWorkDetails(getIntent().getStringExtra(SUBPLAN_ID));
    }

    /**
     * Builds the url list in the same order as the adapter data, so position points at the tapped
     * item. For items [a, b, c], a tap on the third gives position 2 and the preview opens on c.
     */
    private void previewImage(List<HomeWorkDetailsEntity> data, int position, String url) {
        List<String> urls=new ArrayList<>();
        for (HomeWorkDetailsEntity item:data){
            urls.add(item.getUrl());
        }
        PreViewUtils.builder().setActivity(this).setImageList(urls).setPosition(position).start();
    }

    @Override
    public void onGetHomeWorkDetailsSuccess(HomeWorkDetailsVO data) {
        // Each list is replaced only when it is non-null. A null list leaves whatever that adapter
        // already shows.
        if(data.getStudentHomeWork()!=null && mDetailsAdapter!=null){
            mDetailsAdapter.setList(data.getStudentHomeWork());
        }
        if(data.getHomeworkSubmit()!=null && mAnswerAdapter!=null){
            mAnswerAdapter.setList(data.getHomeworkSubmit());
        }
    }

    @Override
    public void onGetHomeWorkDetailsError(String message) {
        ToastUtils.show(message);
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
    protected IHomeWorkSubmitPresenter createPresenter() {
        // The activity is passed both as the Context and as the view that receives callbacks.
        return new HomeWorkSubmitPresenter(this,this);
    }

    @Override
    protected IHomeWorkSubmitView createView() {
        return this;
    }
}
