package com.ralrivel.xueku1v1.modules.web.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrivel.common.tbs.TbsFileReaderView;
import com.ralrivel.common.tbs.TbsWebView;
import com.ralrivel.common.utils.DownloadUtil;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.util.ToastUtils;

import net.ralrivel.aedu.mvp.IMvpPresenter;
import net.ralrivel.aedu.mvp.IMvpView;
import net.ralrivel.aedu.network.download.DownloadCallbackAdapter;
import net.ralrivel.aedu.network.download.DownloadEndCause;
import net.ralrivel.aedu.network.download.DownloadTask;

/**
 * 网页与文档：extra "url"，标题 "title"；地址是文档（pdf、doc 等）时下载后用文档阅读器打开，否则按网页打开
 */
public class WebViewActivity extends BaseActivity<IMvpView, IMvpPresenter> implements IMvpView {
    private TbsWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void initView(View contentView) {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("文件地址为空");
            return;
        }
        FrameLayout container = contentView.findViewById(R.id.fl_web_container);
        container.removeAllViews();
        if (Uri.parse(url).getPath().matches("(?i).+\\.(pdf|docx?|pptx?|xlsx?|txt)")) {
            final TbsFileReaderView readerView = new TbsFileReaderView(this);
            container.addView(readerView);
            DownloadUtil.download(url, new DownloadCallbackAdapter() {
                @Override
                public void taskStart(DownloadTask task) {
                }

                @Override
                public void taskEnd(DownloadTask task, DownloadEndCause cause, Throwable realCause) {
                    if (cause == DownloadEndCause.COMPLETED) {
                        readerView.open(task.getFile());
                    } else {
                        ToastUtils.show("文件下载失败");
                    }
                }
            });
        } else {
            mWebView = new TbsWebView(this);
            container.addView(mWebView);
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected IMvpView createView() {
        return this;
    }

    @Override
    protected IMvpPresenter createPresenter() {
        return null;
    }
}
