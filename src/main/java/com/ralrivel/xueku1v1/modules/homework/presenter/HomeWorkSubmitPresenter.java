/*
 * Fetches one homework's details for the logged-in user by subplan id and passes the parsed data
 * or the error message to the submit view. The loading indicator is shown before the request and
 * always hidden in onComplete after super.onComplete runs. The request matches the one the correct
 * and details presenters send.
 */
package com.ralrivel.xueku1v1.modules.homework.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.http.CommonCallback;
import com.ralrivel.xueku1v1.http.HttpUrls;
import com.ralrivel.xueku1v1.http.HttpUtil;
import com.ralrivel.xueku1v1.http.Response;
import com.ralrivel.xueku1v1.modules.homework.model.HomeWorkModel;
import com.ralrivel.xueku1v1.modules.homework.model.IHomeWorkModel;
import com.ralrivel.xueku1v1.modules.homework.view.IHomeWorkSubmitView;
import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkDetailsVO;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

public class HomeWorkSubmitPresenter extends MvpBasePresenter<IHomeWorkSubmitView, IHomeWorkModel> implements IHomeWorkSubmitPresenter {
    public HomeWorkSubmitPresenter(Context context, IHomeWorkSubmitView view) {
        super(context, view);
    }

    @Override
    public IHomeWorkModel createModel() {
        return new HomeWorkModel();
    }

    @Override
    public void getHomeWorkDetails(String subplanId) {
        getView().showLoading();
        // Path segments are user id, then subplan id. If no login is held, this throws after
        // showLoading has already been called.
        HttpUtil.get(HttpUrls.GET_HOME_WORK_DETAILS_DATA.addPaths(XuekuContext.getLoginVo().getUserId(), subplanId), new CommonCallback<HomeWorkDetailsVO>() {
            @Override
            public void onSuccess(Response<HomeWorkDetailsVO> response) {
                getView().onGetHomeWorkDetailsSuccess(response.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onGetHomeWorkDetailsError(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Hidden whether the request succeeded or failed, because both outcomes end in
                // onComplete.
                getView().disLoading();
            }
        });
    }
}
