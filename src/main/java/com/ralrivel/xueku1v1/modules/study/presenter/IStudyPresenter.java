package com.ralrivel.xueku1v1.modules.study.presenter;

import com.ralrivel.xueku1v1.modules.study.model.IStudyModel;
import com.ralrivel.xueku1v1.modules.study.view.IStudyView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

/**
 * <p>
 * 项目名称： XueKu1v1
 * </p>
 * <p>
 * 类的描述：补习计划 接口 扮演View层和model的桥梁
 * </p>
 *
 */
public interface IStudyPresenter extends IMvpPresenter<IStudyView, IStudyModel> {


    /**
     * 获取最近页面列表展示数据
     *
     * @param isRefresh  是否下拉刷新
     * @param isLoadMore 是否上拉加载
     */
    void getLatelyListData(boolean isRefresh, boolean isLoadMore);


    /**
     * 获取所有列表数据
     *
     * @param stageId    学段id
     * @param subjectId  学科id
     * @param pageIndex  页码
     * @param isRefresh  是否是刷新
     * @param isLoadMore 是否加载更多
     */
    void getAllCourseListData(String stageId, String subjectId, int pageIndex, boolean isRefresh, boolean isLoadMore);

    /**
     * 获取直播课进入直播间数据
     *
     * @param liveId　直播id
     */
    void getGoPlayLiveData(String liveId);


    /**
     * 获取回放列表进入回放页面的数据
     *
     * @param recordId 回放Id
     */
    void getPlayBackData(String recordId);
}
