/*
 * Fetches one homework's details for the logged-in user by subplan id and hands the parsed data or
 * the failure message to the correction view. The loading indicator is shown before every request
 * and hidden in onComplete after super.onComplete runs, so the show and hide calls always come in
 * pairs.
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
import com.ralrivel.xueku1v1.modules.homework.view.IHomeWorkCorrectView;
import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkDetailsVO;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

public class HomeWorkCorrectPresenter extends MvpBasePresenter<IHomeWorkCorrectView, IHomeWorkModel> implements IHomeWorkCorrectPresenter {
    public HomeWorkCorrectPresenter(Context context, IHomeWorkCorrectView view) {
        super(context, view);
    }

    @Override
    public IHomeWorkModel createModel() {
        return new HomeWorkModel();
    }

    @Override
    public void getHomeWorkDetails(String subplanId) {
        getView().showLoading();
        // Path segments are user id, then subplan id. XuekuContext must hold a login, or this
        // throws before the request is sent and showLoading is left unmatched.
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
                getView().disLoading();
            }
        });
    }
}
