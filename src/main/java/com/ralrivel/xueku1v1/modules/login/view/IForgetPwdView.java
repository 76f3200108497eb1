/*
 * Callbacks the forget-password presenter uses to report code sending, reset result and loading
 * state.
 */
package com.ralrivel.xueku1v1.modules.login.view;

import net.ralrivel.aedu.mvp.IMvpView;

public interface IForgetPwdView extends IMvpView {
    void onGetCodeSuccess();

    void onSetNewPassWordSuccess();

    void onSetNewPassWordError(String msg);

    void showLoading();

    void disLoading();
}
