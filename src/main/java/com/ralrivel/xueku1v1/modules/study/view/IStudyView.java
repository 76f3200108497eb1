package com.ralrivel.xueku1v1.modules.study.view;

import com.ralrivel.xueku1v1.modules.study.vo.LiveClassVO;
import com.ralrivel.xueku1v1.modules.study.vo.StudyListVO;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * <p>
 * 项目名称： XueKu1v1
 * </p>
 * <p>
 * 类的描述：学习页面View层
 * </p>
 *
 */
public interface IStudyView extends IMvpView {
    /**
     * 获取最近列表数据成功
     *
     * @param vo         StudyListVO
     * @param isRefresh  是否刷新数据
     * @param isLoadMore 是否加载更多数据
     */
    void onGetLatelyListDataSuccess(StudyListVO vo, boolean isRefresh, boolean isLoadMore);

    /**
     * 获取最近列表数据错误
     *
     * @param msg
     * @param isRefresh
     * @param isLoadMore
     */
    void onGetLatelyListDataError(String msg, boolean isRefresh, boolean isLoadMore);

    /**
     * 获取课程列表数据成功
     *
     * @param vo         StudyListVO
     * @param isRefresh  是否刷新数据
     * @param isLoadMore 是否加载更多数据
     */
    void onGetAllCourseListDataSuccess(StudyListVO vo, boolean isRefresh, boolean isLoadMore);


    /**
     * 获取所有课程列表数据失败
     *
     * @param msg
     * @param isRefresh
     * @param isLoadMore
     */
    void onGetAllCourseListDataError(String msg, boolean isRefresh, boolean isLoadMore);

    /**
     * 进入直播间成功数据
     *
     * @param vo LiveClassVO
     */
    void onGetGoPlayLiveDataSuccess(LiveClassVO vo);

    /**
     * 进入回放间成功数据
     *
     * @param vo LiveClassVO
     */
    void onGetPlayBackDataSuccess(LiveClassVO vo);


    /**
     * Presenters call this before most requests, but the all-courses request does not.
     */
    void showLoading();

    /**
     * This can be called without a matching showLoading, for example after the all-courses
     * request, so implementations must handle that call.
     */
    void disLoading();
}
