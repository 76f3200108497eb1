/*
 * Contract for paged homework list loading. isRefresh and isLoadMore are passed back to the view's
 * callbacks, and showLoading decides whether the indicator appears.
 */
package com.ralrivel.xueku1v1.modules.homework.presenter;

import com.ralrivel.xueku1v1.modules.homework.model.IHomeWorkModel;
import com.ralrivel.xueku1v1.modules.homework.view.IHomeWorkChildView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

public interface IHomeWorkChildPresenter extends IMvpPresenter<IHomeWorkChildView, IHomeWorkModel> {

    void getHomeWorkListData(String classSource, int pageIndex, boolean isRefresh, boolean isLoadMore, boolean showLoading);
}
