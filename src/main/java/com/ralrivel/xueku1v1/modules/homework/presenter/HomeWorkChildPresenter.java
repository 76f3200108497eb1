/*
 * Loads one page of the logged-in user's homework list for a class source and passes the parsed
 * data or the error message back to the view. isRefresh and isLoadMore are not used here. They are
 * carried unchanged into the view callbacks so the view can decide whether to replace or append
 * the list. The loading indicator is shown before the request and hidden in onComplete, and only
 * when showLoading is true.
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
import com.ralrivel.xueku1v1.modules.homework.view.IHomeWorkChildView;
import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkListVO;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

public class HomeWorkChildPresenter extends MvpBasePresenter<IHomeWorkChildView, IHomeWorkModel> implements IHomeWorkChildPresenter {
    public HomeWorkChildPresenter(Context context, IHomeWorkChildView view) {
        super(context, view);
    }

    @Override
    public IHomeWorkModel createModel() {
        return new HomeWorkModel();
    }

    @Override
    public void getHomeWorkListData(String classSource, int pageIndex, final boolean isRefresh, final boolean isLoadMore, final boolean showLoading) {
        if (showLoading) {
            getView().showLoading();
        }
        // Path segments are user id, class source and page number, in that order. getLoginVo must
        // already return a login, or this throws before any request is sent.
        HttpUtil.get(HttpUrls.GET_HOME_WORK_LIST_DATA.addPaths(XuekuContext.getLoginVo().getUserId(), classSource, String.valueOf(pageIndex)), new CommonCallback<HomeWorkListVO>() {
            @Override
            public void onSuccess(Response<HomeWorkListVO> response) {
                getView().onGetHomeWorkListDataSuccess(response.getData(), isRefresh, isLoadMore);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onGetHomeWorkListDataError(e.getMessage(), isRefresh, isLoadMore);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Checked again so that a silent reload (showLoading false) does not hide an
                // indicator it never showed.
                if (showLoading) {
                    getView().disLoading();
                }
            }
        });
    }
}
