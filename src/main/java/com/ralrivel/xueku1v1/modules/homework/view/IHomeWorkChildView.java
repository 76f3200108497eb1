package com.ralrivel.xueku1v1.modules.homework.view;

import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkListVO;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * View callbacks for a paged homework list; isRefresh and isLoadMore tell the view whether the
 * reply replaces the list or is appended to it.
 */
public interface IHomeWorkChildView extends IMvpView {

    void onGetHomeWorkListDataSuccess(HomeWorkListVO data,boolean isRefresh,boolean isLoadMore);

    void onGetHomeWorkListDataError(String message,boolean isRefresh,boolean isLoadMore);

    void showLoading();

    void disLoading();
}
