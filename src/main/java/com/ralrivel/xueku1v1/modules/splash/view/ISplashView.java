package com.ralrivel.xueku1v1.modules.splash.view;

import com.ralrivel.xueku1v1.modules.login.view.ILoginView;
import com.ralrivel.xueku1v1.modules.splash.vo.VersionVO;

/**
 * 启动页 View：隐私协议版本、应用更新与安装包下载，已登录时静默登录
 */
public interface ISplashView extends ILoginView {

    void onAgreementVersion(int version);

    void onAppVersion(VersionVO versionVO);

    void onDownloadProgress(int progress);

    void onDownloadSuccess(String path);

    void onDownloadError(String msg);
}
