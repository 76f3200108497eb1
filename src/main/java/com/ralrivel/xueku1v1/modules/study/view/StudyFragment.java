/*
 * Shows a learner's recent courses and a filterable, paged list of all courses, and opens live
 * classes, replays and handouts from either list. Loading is chained: initView and pull-to-refresh
 * ask the presenter for the recent list, and onGetLatelyListDataSuccess then picks default
 * specialty and status filters, builds the two filter dialogs once and requests the all-course
 * page. That page's callback fills or extends the second list and decides whether more pages may
 * load. mPage, the two selected filter names and mLatelyDataSize are shared by these callbacks and
 * the listeners, so each request uses whatever values they hold at that moment.
 */
package com.ralrivel.xueku1v1.modules.study.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.live.ui.RTLiveActivity;
import com.ralrivel.xueku1v1.modules.base.BaseFragment;
import com.ralrivel.xueku1v1.modules.study.adapter.StudyCourseAdapter;
import com.ralrivel.xueku1v1.modules.study.dialog.StudySelectSpecialtyDialog;
import com.ralrivel.xueku1v1.modules.study.dialog.StudySelectStatusDialog;
import com.ralrivel.xueku1v1.modules.study.entity.StudyCourseEntity;
import com.ralrivel.xueku1v1.modules.study.presenter.IStudyPresenter;
import com.ralrivel.xueku1v1.modules.study.presenter.StudyPresenter;
import com.ralrivel.xueku1v1.modules.study.vo.LiveClassVO;
import com.ralrivel.xueku1v1.modules.study.vo.StudyListVO;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习fragment
 */

public class StudyFragment extends BaseFragment<IStudyView, IStudyPresenter> implements IStudyView {
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rc_study_course_lately)
    RecyclerView mLatelyRcView;
    @BindView(R.id.rc_study_course_all)
    RecyclerView mAllRcView;
    @BindView(R.id.tv_specialty)
    TextView mSpecialtyTv;
    @BindView(R.id.tv_status)
    TextView mStatusTv;
    private StudyCourseAdapter mLatelyCourseAdapter;
    private StudyCourseAdapter mAllCourseAdapter;
    /**
     * Empty means no specialty is chosen yet; requests then send "全部" in its place, and the first
     * successful recent-list response fills it with the first specialty offered.
     */
    private String mSelectSpecialtyName="";
    private String mSelectStatus="";
    /**
     * One-based page of the all-course list; refresh and filter changes reset it to 1, and
     * load-more raises it before requesting.
     */
    private int mPage = 1;
    /**
     * Threshold for deciding that the all-course list has no further pages; see
     * onGetAllCourseListDataSuccess.
     */
    int mPageSize = 10;//每页展示的条数
    /**
     * Number of recent courses last shown; added to the first all-course page's size when deciding
     * whether to allow load-more.
     */
    private int mLatelyDataSize;
    public static StudyFragment getInstance() {
        return new StudyFragment();
    }
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study, null);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //近期课内容
        mLatelyRcView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turns off this list's own nested-scroll dispatch, so its scroll events are not passed to
        // the parent through nested scrolling.
        mLatelyRcView.setNestedScrollingEnabled(false);
        //全部课内容
        mAllRcView.setLayoutManager(new LinearLayoutManager(mContext));
        mAllRcView.setNestedScrollingEnabled(false);
        //刷新
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts paging and asks only for the recent list; the all-course
                // request follows from that response's success callback with the same refresh
                // flag.
                mPage = 1;
                getPresenter().getLatelyListData(true, false);
            }
        });
        //加载
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, so the first load-more asks for page 2; a failed
                // request leaves the value raised.
                mPage++;
                showLoading();
                // isRefresh false and isLoadMore true make the success callback append to the list
                // instead of replacing it.
                getPresenter().getAllCourseListData(
                        !TextUtils.isEmpty(mSelectSpecialtyName) ? mSelectSpecialtyName : "全部",
                        !TextUtils.isEmpty(mSelectStatus) ? mSelectStatus : "全部",
                        mPage, false, true);
            }
        });
        //近期课初始化
        initLatelyAdapter();
        //全部课初始化
        initAllAdapter();
        //请求数据
        getPresenter().getLatelyListData(true, false);
    }

    /**
     * 选择专业
     */
    @OnClick(R.id.ll_specialty_btn)
    void onSpecialtyClicked(View view) {
        // The dialog exists only after a recent-list response carried a specialty list, so before
        // that a tap does nothing.
        if (mSpecialtyDialog != null) {
            // Marks the current choice in the dialog before it opens.
            mSpecialtyDialog.setSelectSpecialty(mSelectSpecialtyName);
            mSpecialtyDialog.show();
        }
    }

    /**
     * 选择状态
     */
    @OnClick(R.id.ll_status_btn)
    void onStatusClicked(View view) {
        if (mStatusDialog != null) {
            mStatusDialog.setSelectStatus(mSelectStatus);
            mStatusDialog.show();
        }
    }

    /**
     * 近期课初始化
     */
    private void initLatelyAdapter() {
        // Reset because the new adapter starts empty; the refresh-error path also calls this
        // method to clear the list.
        mLatelyDataSize=0;
        //列表内容
        List<StudyCourseEntity> list = new ArrayList<>();
        mLatelyCourseAdapter = new StudyCourseAdapter(list);
        //点击回调
        mLatelyCourseAdapter.setOnPlayItemClickListener(new StudyCourseAdapter.onPlayItemClickListener() {
            @Override
            public void onPlayLive(String suplanId) {//上课
                // Both lists share these callbacks: the presenter reports back through
                // onGetGoPlayLiveDataSuccess or onGetPlayBackDataSuccess.
                getPresenter().getGoPlayLiveData(suplanId);
            }

            @Override
            public void onPlayBack(String resId) {//观看回放
                getPresenter().getPlayBackData(resId);
            }

            @Override
            public void onHandout(String suplanId) {//课程讲义
                Intent intent = new Intent(mContext, HandoutActivity.class);
                intent.putExtra(HandoutActivity.SUPLAN_ID, suplanId);
                startActivity(intent);
            }
        });
        //空数据的页面
        View empty = LayoutInflater.from(mContext).inflate(R.layout.layout_study_course_empty, null);
        TextView content = empty.findViewById(R.id.tv_empty_content);
        content.setText("近期暂无课程，快联系班主任排课吧!");
        // The adapter shows this view in place of rows whenever its list is empty.
        mLatelyCourseAdapter.setEmptyView(empty);
        mLatelyRcView.setAdapter(mLatelyCourseAdapter);
    }

    /**
     * 全部课初始化
     */
    private void initAllAdapter() {
        //列表内容
        List<StudyCourseEntity> list = new ArrayList<>();
        mAllCourseAdapter = new StudyCourseAdapter(list);
        //点击回调
        mAllCourseAdapter.setOnPlayItemClickListener(new StudyCourseAdapter.onPlayItemClickListener() {
            @Override
            public void onPlayLive(String suplanId) {//上课
                getPresenter().getGoPlayLiveData(suplanId);
            }

            @Override
            public void onPlayBack(String resId) {//观看回放
                getPresenter().getPlayBackData(resId);
            }

            @Override
            public void onHandout(String suplanId) {//课程讲义
                Intent intent = new Intent(mContext, HandoutActivity.class);
                intent.putExtra(HandoutActivity.SUPLAN_ID, suplanId);
                startActivity(intent);
            }
        });
        //空数据的页面
        View empty = LayoutInflater.from(mContext).inflate(R.layout.layout_study_course_empty, null);
        TextView content = empty.findViewById(R.id.tv_empty_content);
        // Unlike the recent list, this empty view carries a short placeholder text.
        content.setText("暂无");
        mAllCourseAdapter.setEmptyView(empty);
        mAllRcView.setAdapter(mAllCourseAdapter);
    }

    private StudySelectSpecialtyDialog mSpecialtyDialog;//专业弹窗
    private StudySelectStatusDialog mStatusDialog;//状态弹窗

    @Override
    public void onGetLatelyListDataSuccess(StudyListVO vo, boolean isRefresh, boolean isLoadMore) {
        // Rebuilds the adapter if it is missing, so setList below always has a target.
        if (mLatelyCourseAdapter == null) {
            initLatelyAdapter();
        }
        // The recent list is replaced only on refresh; a null list becomes an empty one and the
        // stored count drops to 0.
        if (isRefresh) {
            if (vo.getRecentCourse() != null) {
                mLatelyDataSize=vo.getRecentCourse().size();
                mLatelyCourseAdapter.setList(vo.getRecentCourse());
            } else {
                mLatelyDataSize=0;
                mLatelyCourseAdapter.setList(new ArrayList<StudyCourseEntity>());
            }
        }
        if (vo.getAllCourse() != null && vo.getAllCourse().getSpecialty() != null) {
            // A choice already made is kept across refreshes; only an empty selection takes the
            // first offered value.
            if (TextUtils.isEmpty(mSelectSpecialtyName) && !vo.getAllCourse().getSpecialty().isEmpty()) {
                mSelectSpecialtyName = vo.getAllCourse().getSpecialty().get(0);
            }
            //专业弹窗
            if (mSpecialtyDialog == null) {

                // Built once with the options from the first response; later responses do not
                // change the options it shows.
                mSpecialtyDialog = new StudySelectSpecialtyDialog(mContext, vo.getAllCourse().getSpecialty());
                mSpecialtyDialog.setOnSelectListener(new StudySelectSpecialtyDialog.onSelectListener() {
                    @Override
                    public void onSelect(Dialog dialog, String name) {
                        // Choosing a specialty resets to page 1 and requests as a refresh, so the
                        // all-course list is replaced rather than extended.
                        dialog.dismiss();
                        //请求数据
                        showLoading();
                        mSelectSpecialtyName = name;
                        mSpecialtyTv.setText(mSelectSpecialtyName);
                        mPage = 1;
                        getPresenter().getAllCourseListData(
                                !TextUtils.isEmpty(mSelectSpecialtyName) ? mSelectSpecialtyName : "全部",
                                !TextUtils.isEmpty(mSelectStatus) ? mSelectStatus : "全部",
                                mPage, true, false);
                    }
                });
            }
        }

        if (vo.getAllCourse() != null && vo.getAllCourse().getStatus() != null) {
            if (TextUtils.isEmpty(mSelectStatus) && !vo.getAllCourse().getStatus().isEmpty()) {
                mSelectStatus = vo.getAllCourse().getStatus().get(0);
            }
            if (mStatusDialog == null) {
                // Built once with the first status list, in the same way as the specialty dialog.
                mStatusDialog = new StudySelectStatusDialog(mContext, vo.getAllCourse().getStatus());
                mStatusDialog.setOnSelectListener(new StudySelectStatusDialog.onSelectListener() {
                    @Override
                    public void onSelect(Dialog dialog, String name) {
                        // Choosing a status resets paging and replaces the list, keeping the
                        // current specialty.
                        dialog.dismiss();
                        //请求数据
                        showLoading();
                        mSelectStatus = name;
                        mStatusTv.setText(mSelectStatus);
                        mPage = 1;
                        getPresenter().getAllCourseListData(
                                !TextUtils.isEmpty(mSelectSpecialtyName) ? mSelectSpecialtyName : "全部",
                                !TextUtils.isEmpty(mSelectStatus) ? mSelectStatus : "全部",
                                mPage, true, false);
                    }
                });
            }
        }

        if (vo.getAllCourse() != null && vo.getAllCourse().getStatus() != null) {
            if (TextUtils.isEmpty(mSelectStatus) && !vo.getAllCourse().getStatus().isEmpty()) {
                mSelectStatus = vo.getAllCourse().getStatus().get(0);
            }
        }

        // Passes the incoming flags on, so finishing the refresh or load-more spinner is left to
        // the all-course callback.
        getPresenter().getAllCourseListData(
                !TextUtils.isEmpty(mSelectSpecialtyName) ? mSelectSpecialtyName : "全部",
                !TextUtils.isEmpty(mSelectStatus) ? mSelectStatus : "全部",mPage,
                isRefresh, isLoadMore);
    }

    @Override
    public void onGetLatelyListDataError(String msg, boolean isRefresh, boolean isLoadMore) {
        // On refresh failure the recent list is swapped for a fresh empty adapter and its count
        // reset; no all-course request is made.
        ToastUtils.show(msg);
        if (isRefresh) {
            mRefresh.finishRefresh();
            initLatelyAdapter();
        }
        if (isLoadMore) {
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void onGetAllCourseListDataSuccess(StudyListVO vo, boolean isRefresh, boolean isLoadMore) {
        // Rebuilds the adapter if it is missing, so the footer and list calls below have a target.
        if (mAllCourseAdapter == null) {
            initAllAdapter();
        }
        //移除footer
        mAllCourseAdapter.removeAllFooterView();
        if (isRefresh) {
            // A missing course list on refresh clears the list instead of leaving old rows.
            if (vo.getAllCourse() != null && vo.getAllCourse().getCourseList() != null) {
                mAllCourseAdapter.setList(vo.getAllCourse().getCourseList());
            } else {
                mAllCourseAdapter.setList(new ArrayList<StudyCourseEntity>());
            }
            mRefresh.finishRefresh();
        }
        if (isLoadMore) {
            if (vo.getAllCourse() != null && vo.getAllCourse().getCourseList() != null) {
                // On load-more a missing course list adds nothing, but the spinner is still
                // finished.
                mAllCourseAdapter.addData(vo.getAllCourse().getCourseList());
            }
            mRefresh.finishLoadMore();
        }
        //添加footer
        View footer = LayoutInflater.from(mContext).inflate(R.layout.layout_foot_load_all, null);
        // On page 1 the recent rows count too: 3 recent plus 5 courses is 8, under 10, so
        // load-more is disabled and the footer shown; 3 plus 7 is 10, so load-more stays on. Later
        // pages compare only their own size, e.g. 4 rows ends paging and 10 keeps it.
        if(vo.getAllCourse() != null && vo.getAllCourse().getCourseList() != null){
            if(mPage==1){
                if(vo.getAllCourse().getCourseList().size()+mLatelyDataSize<mPageSize){
                    mRefresh.setEnableLoadMore(false);
                    mAllCourseAdapter.addFooterView(footer);
                }else{
                    mRefresh.setEnableLoadMore(true);
                }
            }else{
                if(vo.getAllCourse().getCourseList().size()<mPageSize){
                    mRefresh.setEnableLoadMore(false);
                    mAllCourseAdapter.addFooterView(footer);
                }else{
                    mRefresh.setEnableLoadMore(true);
                }
            }
        }else{
            // No course list at all is treated as the end of the data.
            mRefresh.setEnableLoadMore(false);
            mAllCourseAdapter.addFooterView(footer);
        }
    }

    @Override
    public void onGetAllCourseListDataError(String msg, boolean isRefresh, boolean isLoadMore) {
        //移除footer
        mAllCourseAdapter.removeAllFooterView();
        ToastUtils.show(msg);
        if (isRefresh) {
            mRefresh.finishRefresh();
            // A failed refresh leaves an empty all-course list on a new adapter.
            initAllAdapter();
        }
        if (isLoadMore) {
            mRefresh.finishLoadMore();
        }
        //禁用加载
        mRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onGetGoPlayLiveDataSuccess(LiveClassVO vo) {
        // Each extra is set only when its value is non-empty, so the live screen receives only the
        // fields the server filled.
        Intent intent = new Intent(mContext, RTLiveActivity.class);
        if (!TextUtils.isEmpty(vo.getDomain())) {
            intent.putExtra(RTLiveActivity.DOMAIN, vo.getDomain());
        }
        if (!TextUtils.isEmpty(vo.getRoomNumber())) {
            intent.putExtra(RTLiveActivity.ROOM_NUMBER, vo.getRoomNumber());
        }
        if (!TextUtils.isEmpty(vo.getNickName())) {
            intent.putExtra(RTLiveActivity.NICK_NAME, vo.getNickName());
        }
        if (!TextUtils.isEmpty(vo.getWatchPassword())) {
            intent.putExtra(RTLiveActivity.JOIN_PWD, vo.getWatchPassword());
        }
        if (!TextUtils.isEmpty(vo.getCustomUserID())) {
            intent.putExtra(RTLiveActivity.USER_ID, vo.getCustomUserID());
        }
        if (!TextUtils.isEmpty(vo.getServiceType())) {
            intent.putExtra(RTLiveActivity.SERVICE_TYPE, vo.getServiceType());
        }
        if(!TextUtils.isEmpty(vo.getSubplanName())){
            intent.putExtra(RTLiveActivity.TITLE,vo.getSubplanName());
        }
        startActivity(intent);
    }

    @Override
    public void onGetPlayBackDataSuccess(LiveClassVO vo) {
        // An empty replay URL stops here with a message instead of opening the player.
        if (TextUtils.isEmpty(vo.getUrl())) {
            ToastUtils.show("回放地址获取失败");
            return;
        }
        Intent intent = new Intent(mContext, LiveActivity.class);
        // The player receives the URL under the plain key "url".
        intent.putExtra("url", vo.getUrl());
        startActivity(intent);

    }

    @Override
    public void showLoading() {
        // Goes through a single static dialog helper, so disLoading closes whichever loading
        // dialog it opened.
        XueKuLoadingDialog.show(mContext);
    }

    @Override
    public void disLoading() {
        XueKuLoadingDialog.dismiss();
    }

    @Override
    @NonNull
    protected IStudyPresenter createPresenter() {
        // The presenter is given this fragment as its view, which is how the onGet... callbacks
        // above are reached.
        return new StudyPresenter(mContext, this);
    }

    @Override
    @NonNull
    protected IStudyView createView() {
        // The fragment itself is the view the presenter reports to.
        return this;
    }
}
