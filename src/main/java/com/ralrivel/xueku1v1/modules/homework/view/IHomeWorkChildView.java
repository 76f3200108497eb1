package com.ralrivel.xueku1v1.modules.homework.view;

import com.ralrivel.xueku1v1.modules.homework.vo.HomeWorkListVO;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * View callbacks for a paged homework list; isRefresh and hasMoreData tell the view whether to
 * replace or append and whether to allow further loading.
 */
public interface IHomeWorkChildView extends IMvpView {

    void onGetHomeWorkListDataSuccess(HomeWorkListVO data,boolean isRefresh,boolean hasMoreData);

    void onGetHomeWorkListDataError(String code,boolean isRefresh,boolean hasMoreData);

    void showLoading();

    void disLoading();
}
