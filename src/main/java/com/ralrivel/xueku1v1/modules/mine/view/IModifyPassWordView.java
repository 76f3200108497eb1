/*
 * Callbacks for changing the login password: one success signal plus loading show and hide; there
 * is no error callback.
 */
package com.ralrivel.xueku1v1.modules.mine.view;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * 修改登录密码 View
 */
public interface IModifyPassWordView extends IMvpView {

    void onModifyPassWordSuccess();

    void showLoading();

    void disLoading();
}
