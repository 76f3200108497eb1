/*
 * Fetches the study page's data: the recent list, a paged course list filtered by stage and
 * subject, and the entry data for a live class or a recording. Each method issues one GET whose
 * path starts with the logged-in user's id. It forwards the reply's data, or the failure message,
 * to IStudyView. The two list methods pass isRefresh and isLoadMore back unchanged, so the view
 * can tell a pull-to-refresh from a next-page load. Three of the four methods show the loading
 * dialog before the request, and each dismisses it in either its failure or its completion
 * callback.
 */
package com.ralrivel.xueku1v1.modules.study.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.http.CommonCallback;
import com.ralrivel.xueku1v1.http.HttpUrls;
import com.ralrivel.xueku1v1.http.HttpUtil;
import com.ralrivel.xueku1v1.http.Response;
import com.ralrivel.xueku1v1.modules.study.model.IStudyModel;
import com.ralrivel.xueku1v1.modules.study.model.StudyModel;
import com.ralrivel.xueku1v1.modules.study.view.IStudyView;
import com.ralrivel.xueku1v1.modules.study.vo.LiveClassVO;
import com.ralrivel.xueku1v1.modules.study.vo.StudyListVO;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * <p>
 * 项目名称： XueKu1v1
 * </p>
 * <p>
 * 类的描述：学习页面业务实现类
 * </p>
 *
 */
public class StudyPresenter extends MvpBasePresenter<IStudyView, IStudyModel> implements IStudyPresenter {


    public StudyPresenter(Context context, IStudyView iMvpView) {
        super(context, iMvpView);
    }

    @Override
    public IStudyModel createModel() {
        return new StudyModel();
    }


    @Override
    public void getLatelyListData(boolean isRefresh, boolean isLoadMore) {
        getView().showLoading();
        Map<String, String> map = new HashMap<>();
        // The user id is sent both in the parameter map and as the path segment.
        map.put("user_id", XuekuContext.getLoginVo().getUserId());
        HttpUtil.get(HttpUrls.GET_STUDY_LATELY_LIST_DATA.addPaths(XuekuContext.getLoginVo().getUserId()), map, new CommonCallback<StudyListVO>() {

            @Override
            public void onSuccess(Response<StudyListVO> response) {
                // The flags are captured from the enclosing call, so each reply carries the mode
                // of the request that made it.
                getView().onGetLatelyListDataSuccess(response.getData(), isRefresh, isLoadMore);
            }

            @Override
            public void onFailure(Throwable e) {
                // Closes the loading dialog opened above, then reports the message with the
                // original flags.
                getView().disLoading();
                getView().onGetLatelyListDataError(e.getMessage(), isRefresh, isLoadMore);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }


    @Override
    public void getAllCourseListData(String stageId, String subjectId, int pageIndex, boolean isRefresh, boolean isLoadMore) {
        // The page number is turned into text and becomes the last path segment. For example, user
        // u1, stage 2, subject 5 and page 3 give the segments u1, 2, 5, 3 in that order.
        HttpUtil.get(HttpUrls.GET_STUDY_ALL_LIST_DATA.addPaths(XuekuContext.getLoginVo().getUserId(), stageId, subjectId, String.valueOf(pageIndex)), new CommonCallback<StudyListVO>() {

            @Override
            public void onSuccess(Response<StudyListVO> response) {
                getView().onGetAllCourseListDataSuccess(response.getData(), isRefresh, isLoadMore);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onGetAllCourseListDataError(e.getMessage(), isRefresh, isLoadMore);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Dismisses the loading dialog when the request ends.
                getView().disLoading();
            }
        });
    }

    @Override
    public void getGoPlayLiveData(String liveId) {
        getView().showLoading();
        // The body is read as a LiveClassVO, the same type the recording request uses.
        HttpUtil.get(HttpUrls.GET_PLAY_LIVE_DATA.addPaths(XuekuContext.getLoginVo().getUserId(), liveId), new CommonCallback<LiveClassVO>() {
            @Override
            public void onSuccess(Response<LiveClassVO> response) {
                getView().onGetGoPlayLiveDataSuccess(response.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                // Failures go only to the base callback; IStudyView has no error method for this
                // request.
                super.onFailure(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().disLoading();
            }
        });
    }

    @Override
    public void getPlayBackData(String recordId) {
        getView().showLoading();
        // Same flow as getGoPlayLiveData, with the recording id as the second path segment.
        HttpUtil.get(HttpUrls.GET_PLAY_BACK_DATA.addPaths(XuekuContext.getLoginVo().getUserId(), recordId), new CommonCallback<LiveClassVO>() {
            @Override
            public void onSuccess(Response<LiveClassVO> response) {
                getView().onGetPlayBackDataSuccess(response.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().disLoading();
            }
        });

    }
}
