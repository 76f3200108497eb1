/*
 * Callbacks for the parental-control lock screen: success and error of a state change. Unlike the
 * edit view, success carries no state value.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * 家长监控锁屏 View
 */
public interface IParentControlTipsView extends IMvpView {

    void onChangeParentControlStateSuccess();

    void onChangeParentControlStateError();

    void showLoading();

    void disLoading();
}
