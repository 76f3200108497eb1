/*
 * Splash presenter contract: the login calls, plus agreement and app version checks and the
 * download of a new package.
 */
package com.ralrivel.xueku1v1.modules.splash.presenter;

import com.ralrivel.xueku1v1.modules.login.presenter.ILoginPresenter;

/**
 * 启动页Presenter接口
 */
public interface ISplashPresenter extends ILoginPresenter {

    void checkAgreementVersion();

    void checkAppVersion(int versionCode);

    void downloadApk(String url);
}
