/*
 * Hosts a TBS WebView that is created only after the shared engine initializes successfully.
 * loadUrl and loadData add requests to a synchronized queue. If initialization has already
 * succeeded, the requests are applied at once; otherwise they wait for onInitComplete, and after a
 * failure they start a fresh init. Each doLoadWeb call destroys any earlier WebView, then builds
 * and configures a new one. It then notifies the listener and replays and empties the queue in
 * order. onResume, onPause and destroy pass lifecycle calls to the current WebView.
 */
package com.ralrivel.common.tbs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.ToastUtil;

public class TbsWebView extends FrameLayout implements TbsHelper.StateWatcher {
    private boolean isTbsInitComplete = false;
    private boolean isTbsInitSuccess = false;
    private WebView webView = null;
    /**
     * Pending requests are kept here so that calls made before the engine is ready are not lost;
     * doLoadWeb empties the queue.
     */
    private List<Data> datas = Collections.synchronizedList(new ArrayList<Data>());
    /**
     * Told each time a new WebView is created, before any queued request is loaded into it.
     */
    private OnWebViewAvailableListener mOnWebViewAvailableListener = null;

    public TbsWebView(@NonNull Context context) {
        super(context);
        init();
    }

    public TbsWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TbsWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        TbsHelper.addStateWatcher(this);
    }

    @Override
    public void onInitComplete(boolean isTbsInitSuccess) {
        isTbsInitComplete = true;
        this.isTbsInitSuccess = isTbsInitSuccess;
        if (!isTbsInitSuccess) {
            ToastUtil.show("初始化失败");
            return;
        }
        // A WebView is built only if something was queued; an empty queue leaves the layout empty
        // until the first load call.
        if (datas.size() > 0) {
            doLoadWeb();
        }
    }

    public void loadUrl(String url) {

        loadUrl(url, null);
    }

    /**
     * headers may be null, in which case the plain loadUrl overload is used.
     */
    public void loadUrl(String url, Map<String, String> additionalHeaders) {
        datas.add(new Data(url, additionalHeaders));
        if (isTbsInitComplete) {
            if (isTbsInitSuccess) {
                doLoadWeb();
            } else {
                TbsHelper.addStateWatcher(this);
                TbsHelper.init(getContext());
            }
        }
    }

    public void loadData(String data) {
        datas.add(new Data(data));
        if (isTbsInitComplete) {
            if (isTbsInitSuccess) {
                doLoadWeb();
            } else {
                TbsHelper.addStateWatcher(this);
                TbsHelper.init(getContext());
            }
        }
    }

    private void doLoadWeb() {
        // A fresh WebView is made on every call, so the page state and history of the earlier one
        // are discarded.
        if (webView != null) {
            webView.destroy();
        }
        removeAllViews();
        webView = new WebView(getContext());
        initWebView(webView);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mOnWebViewAvailableListener != null) {
            mOnWebViewAvailableListener.onWebViewAvailable(webView);
        }
        // All queued requests go to the same new view in the order they were added; with a URL and
        // then HTML queued, for example, the HTML load is issued last.
        while (datas.size() > 0) {
            Data data = datas.remove(0);
            if (data.content != null) {
                // HTML is loaded with an explicit UTF-8 mime type and no separate encoding
                // argument.
                webView.loadData(data.content, "text/html;charset=UTF-8", null);
            } else if (data.url != null) {
                if (data.headers != null) {
                    webView.loadUrl(data.url, data.headers);
                } else {
                    webView.loadUrl(data.url);
                }
            }
        }
    }

    private void initWebView(WebView webView) {
        com.tencent.smtt.sdk.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.pauseTimers();
            webView.onPause();
        }
    }

    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    public void setWebViewAvailableListener(OnWebViewAvailableListener listener) {
        this.mOnWebViewAvailableListener = listener;
    }

    public interface OnWebViewAvailableListener {
        void onWebViewAvailable(WebView webView);
    }

    /**
     * One queued request: a non-null content means inline HTML; otherwise the request is a url
     * with optional headers.
     */
    private static class Data {
        String content;
        String url;
        Map<String, String> headers;

        public Data(String url, Map<String, String> headers) {
            this.url = url;
            this.content = null;
            this.headers = headers;
        }

        public Data(String content) {
            this.content = content;
            this.url = null;
            this.headers = null;
        }
    }
}
