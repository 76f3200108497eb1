/*
 * Shows one paged list of homework items for the status string given through the fragment
 * arguments, in a RecyclerView wrapped by a SmartRefreshLayout. initView reads the status, wires
 * pull-to-refresh (back to page 1) and load-more (next page), builds the adapter and asks the
 * presenter for the first page. The success and error callbacks take isRefresh and isLoadMore
 * flags that decide whether rows are replaced or appended and which spinner is stopped. The size
 * of each reply decides whether load-more stays on. The fragment is registered on the EventBus
 * from createView until onDestroy, so a REFRESH_HOME_WORK_LIST_DATA event reloads page one.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrivel.common.eventbus.EventBus;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.EventBusTags;
import com.ralrivel.xueku1v1.modules.base.BaseFragment;
import com.ralrivel.xueku1v1.modules.homework.adapter.HomeWorkListAdapter;
import com.ralrivel.xueku1v1.modules.homework.dict.HomeWorkStatusEnum;
import com.ralrivel.xueku1v1.modules.homework.presenter.HomeWorkChildPresenter;
import com.ralrivel.xueku1v1.modules.homework.presenter.IHomeWorkChildPresenter;
import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkListVO;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class HomeWorkChildFragment extends BaseFragment<IHomeWorkChildView, IHomeWorkChildPresenter> implements IHomeWorkChildView {
    @BindView(R.id.rc_home_work)
    RecyclerView mHomeWorkRcView;
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout mRefresh;
    private HomeWorkListAdapter mAdapter;
    /**
     * 1-based page number sent with every request; refresh and the EventBus handler reset it to 1,
     * and load-more raises it before asking.
     */
    private int mPage = 1;
    private String mStatus;
    /**
     * Used only to decide whether more pages remain; it is never sent to the presenter, so it must
     * match the page size the presenter actually requests.
     */
    int mPageSize = 10;

    /**
     * The status goes under the "status" key that initView reads; a fragment built any other way
     * has no arguments, and initView then stops before wiring anything.
     */
    public static HomeWorkChildFragment getInstance(String status) {
        HomeWorkChildFragment fragment = new HomeWorkChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.register(this);
        return inflater.inflate(R.layout.fragment_home_work_child, null);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // With no arguments, mStatus stays null, no listeners or adapter are set and no load
        // starts.
        if (getArguments() == null) return;
        // The "" default keeps mStatus non-null for the equals call below.
        mStatus = getArguments().getString("status", "");
        mHomeWorkRcView.setLayoutManager(new LinearLayoutManager(mContext));

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                // Flags true,false mark a refresh, so the success callback replaces the list
                // instead of appending.
                getPresenter().getHomeWorkListData(mStatus, mPage, true, false, true);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage = mPage + 1;
                // Flags false,true mark a load-more, so the reply is appended and finishLoadMore
                // is called.
                getPresenter().getHomeWorkListData(mStatus, mPage, false, true, true);
            }
        });

        initAdapter();

        // For the corrected list the last flag is false on the first load, while pull-to-refresh
        // and load-more always pass true.
        getPresenter().getHomeWorkListData(mStatus, mPage, true, false, !mStatus.equals(HomeWorkStatusEnum.Correct.getValue()));
    }

    private void initAdapter() {
        mAdapter = new HomeWorkListAdapter(new ArrayList<>(), mStatus);
        // The empty view is shown by the adapter whenever its list has no rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_study_course_empty, null);
        TextView tv_content = view.findViewById(R.id.tv_empty_content);
        tv_content.setText("暂无");
        mAdapter.setEmptyView(view);
        mHomeWorkRcView.setAdapter(mAdapter);
    }

    @Override
    public void onGetHomeWorkListDataSuccess(HomeWorkListVO vo,boolean isRefresh, boolean isLoadMore) {
        // Covers a callback arriving when initView returned early and never built the adapter.
        if(mAdapter == null){
            initAdapter();
        }
        if(isRefresh){
            // A null list leaves the current rows in place but still stops the spinner.
            if(vo.getHomeWorkList() != null) {
                mAdapter.setList(vo.getHomeWorkList());
            }
            mRefresh.finishRefresh();
        }
        if(isLoadMore){
            if(vo.getHomeWorkList() != null) {
                mAdapter.addData(vo.getHomeWorkList());
            }
            mRefresh.finishLoadMore();
        }
        if(vo.getHomeWorkList() != null) {
            // With mPageSize 10, a reply of 7 items turns load-more off; a reply of exactly 10
            // keeps it on, and if the next page comes back empty, load-more is turned off then.
            if (vo.getHomeWorkList().size() < mPageSize) {//如果返回值小于分页给的值，就加载完了
                mRefresh.setEnableLoadMore(false);
            } else {
                mRefresh.setEnableLoadMore(true);
            }
        }else {
            mRefresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void onGetHomeWorkListDataError(String message, boolean isRefresh, boolean isLoadMore) {
        ToastUtils.show(message);
        if(isRefresh){
            mRefresh.finishRefresh();
        }
        if(isLoadMore){
            mRefresh.finishLoadMore();
        }
        // After any error load-more stays off until a later success turns it back on;
        // pull-to-refresh still works.
        mRefresh.setEnableLoadMore(false);
    }

    @Subscriber(tag = EventBusTags.REFRESH_HOME_WORK_LIST_DATA)
    public void onRefresh(boolean refresh) {
        mPage = 1;
        // Same refresh flags as pull-to-refresh, but the last flag is false, as on the first load
        // of the corrected list.
        getPresenter().getHomeWorkListData(mStatus, mPage, true, false, false);
    }


    @Override
    public void showLoading() {
        XueKuLoadingDialog.show(mContext);
    }

    @Override
    public void disLoading() {
        XueKuLoadingDialog.dismiss();
    }


    @Override
    @NonNull
    protected IHomeWorkChildPresenter createPresenter() {
        return new HomeWorkChildPresenter(mContext, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }


    @Override
    @NonNull
    protected IHomeWorkChildView createView() {
        // The fragment serves as its own view for the presenter.
        return this;
    }
}
