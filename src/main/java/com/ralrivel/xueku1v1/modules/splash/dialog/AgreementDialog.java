/*
 * Agreement dialog that shows a hosted document in a WebView and reports the user's choice to a
 * listener. The isShowUpdate flag picks which of two pages is loaded. Links followed inside the
 * page stay in the same WebView, and the back key steps back through that history instead of
 * closing the dialog. Outside taps are ignored, and neither button closes the dialog, so closing
 * it is up to the listener.
 */
package com.ralrivel.xueku1v1.modules.splash.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseDialog;

public class AgreementDialog extends BaseDialog {
    /**
     * Fixed at construction; initView reads it once to choose the page to load.
     */
    private boolean isShowUpdate;
    private onClickListener listener;

    public AgreementDialog (@NonNull Context context, boolean isShowUpdate, onClickListener listener) {
        super(context);
        this.listener = listener;
        this.isShowUpdate = isShowUpdate;
    }

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_cancel)
    TextView mCancelBtn;
    @BindView(R.id.tv_ok)
    TextView mOkBtn;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_agreement);
        // Touching outside the dialog does not close it; together with onKeyDown, this leaves the
        // two buttons as the only way out.
        setCanceledOnTouchOutside(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(View view) {
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptEnabled(true);//设置支持JavaScript
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);//设置自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Pages are fetched from the network and bypass the cache, so an updated document appears
        // each time the dialog opens.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        // True loads the first address; false loads the second.
        if (isShowUpdate) {
            mWebView.loadUrl("https://static.docs-host.example/legaldocument/policy-version.html?inside=1");
        } else {
            mWebView.loadUrl("https://static.docs-host.example/legaldocument/privacy.html?noBack=1");
        }
        // The cancel tap goes to onCancel. Nothing here dismisses the dialog, so that is left to
        // the listener.
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(AgreementDialog.this);
                }
            }
        });
        // The agree tap also only notifies the listener and passes this dialog along; a null
        // listener makes both buttons do nothing.
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgree(AgreementDialog.this);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back walks back through the WebView's page history; when no history is left, the key
        // does nothing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回WebView的上一页面
        }
        // Every key is reported as handled, so back never reaches the default handling that would
        // cancel the dialog.
        return true;
    }

    /**
     * Callback for the two buttons; each method receives this dialog so the caller can dismiss it.
     */
    public interface onClickListener {
        void onAgree(Dialog dialog);
        void onCancel(Dialog dialog);
    }

}
