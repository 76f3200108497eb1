/*
 * Loads the handout list for one tutoring plan and reports it to the handout screen.
 * getHandoutData opens the loading dialog and issues a GET whose path holds the logged-in user's
 * id, then the plan id. It hands the reply's data, or the error message, to the view, and the
 * completion callback closes the dialog. StudyModel is created as the model, but no request goes
 * through it.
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
import com.ralrivel.xueku1v1.modules.study.view.IHandoutView;
import com.ralrivel.xueku1v1.modules.study.vo.HandoutVO;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * <p>
 * 项目名称： XueKu1v1
 * </p>
 *
 */
public class HandoutPresenter extends MvpBasePresenter<IHandoutView, IStudyModel> implements IHandoutPresenter {


    public HandoutPresenter(Context context, IHandoutView iMvpView) {
        super(context, iMvpView);
    }

    @Override
    public IStudyModel createModel() {
        return new StudyModel();
    }

    @Override
    public void getHandoutData(String suplanId) {
        getView().showLoading();
        // The path segments are the current login's user id, then suplanId, in that order.
        HttpUtil.get(HttpUrls.GET_HANDOUT_DATA.addPaths(XuekuContext.getLoginVo().getUserId(), suplanId), new CommonCallback<HandoutVO>() {
            @Override
            public void onSuccess(Response<HandoutVO> response) {
                getView().onGetHandoutDataSuccess(response.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onGetHandoutDataError(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Closes the dialog that showLoading opened at the start of the request.
                getView().disLoading();
            }
        });
    }
}
