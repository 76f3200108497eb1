/*
 * Callbacks the login presenter uses to report login outcome and loading state.
 */
package com.ralrivel.xueku1v1.modules.login.view;

import net.ralrivel.aedu.mvp.IMvpView;

public interface ILoginView extends IMvpView {
    void onLoginSuccess();

    void onLoginError(String msg);

    void showLoading();

    void disLoading();
}
