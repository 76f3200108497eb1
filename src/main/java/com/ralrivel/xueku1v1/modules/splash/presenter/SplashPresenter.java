/*
 * Runs the splash checks and the package download, and reuses LoginPresenter for login. Each
 * version check goes through HttpUtil and reports to the splash view: a failed agreement check
 * reports 0 and a failed app check reports null. The download is queued through Retrofit, then a
 * DownloadThread writes the body on a new thread. Its progress, success and error reports are each
 * posted to the main looper before they reach the view.
 */
package com.ralrivel.xueku1v1.modules.splash.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralrivel.xueku1v1.http.CommonCallback;
import com.ralrivel.xueku1v1.http.HttpService;
import com.ralrivel.xueku1v1.http.HttpUrls;
import com.ralrivel.xueku1v1.http.HttpUtil;
import com.ralrivel.xueku1v1.http.Response;
import com.ralrivel.xueku1v1.http.RetrofitFactory;
import com.ralrivel.xueku1v1.http.download.DownloadListener;
import com.ralrivel.xueku1v1.http.download.DownloadThread;
import com.ralrivel.xueku1v1.modules.login.presenter.LoginPresenter;
import com.ralrivel.xueku1v1.modules.splash.view.ISplashView;
import com.ralrivel.xueku1v1.modules.splash.vo.VersionVO;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * 启动页Presenter层：登录部分沿用 {@link LoginPresenter}
 */
public class SplashPresenter extends LoginPresenter implements ISplashPresenter {
    /**
     * Held as the splash view type so that splash-only callbacks can be called; the same object
     * also goes to the login base.
     */
    private final ISplashView mSplashView;
    /**
     * Main-looper handler that moves download-thread callbacks onto the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SplashPresenter(Context context, ISplashView view) {
        super(context, view);
        mSplashView = view;
    }

    @Override
    public void checkAgreementVersion() {
        HttpUtil.get(HttpUrls.CHECK_AGREEMENT_VERSION, new CommonCallback<VersionVO>() {
            @Override
            public void onSuccess(Response<VersionVO> response) {
                // Only the version code of the reply is passed on.
                mSplashView.onAgreementVersion(response.getData().getVersionCode());
            }

            @Override
            public void onFailure(Throwable e) {
                // Failure reports 0, so the view gets a version value on every path.
                mSplashView.onAgreementVersion(0);
            }
        });
    }

    @Override
    public void checkAppVersion(int versionCode) {
        Map<String, String> params = new HashMap<>();
        // Query parameters are the platform, the current version code as text (57 becomes "57")
        // and a fixed channel.
        params.put("type", "android");
        params.put("version", String.valueOf(versionCode));
        params.put("channel", "default");
        HttpUtil.get(HttpUrls.CHECK_APP_VERSION, params, new CommonCallback<VersionVO>() {
            @Override
            public void onSuccess(Response<VersionVO> response) {
                // The whole VersionVO is passed on; on failure the view receives null instead.
                mSplashView.onAppVersion(response.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                mSplashView.onAppVersion(null);
            }
        });
    }

    @Override
    public void downloadApk(String url) {
        RetrofitFactory.getService(HttpService.class).downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // An HTTP error status or a missing body goes to this callback's own onFailure, so
                // both reach the view the same way a network failure does.
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new Throwable("下载失败"));
                    return;
                }
                // The body is written on a new thread. Every listener method below posts through
                // mHandler, so the view is touched on the main thread whichever thread
                // DownloadThread reports from.
                new Thread(new DownloadThread(getContext(), response, new DownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(final int progress) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Progress is final so that the posted Runnable can capture it.
                                mSplashView.onDownloadProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String path) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSplashView.onDownloadSuccess(path);
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only the exception message reaches the view; it is null for
                                // exceptions built without one.
                                mSplashView.onDownloadError(e.getMessage());
                            }
                        });
                    }
                })).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures and the bad-response case above both end here, carrying their
                // message.
                mSplashView.onDownloadError(t.getMessage());
            }
        });
    }
}
