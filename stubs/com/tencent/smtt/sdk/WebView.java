// Stand-in for the Tencent X5 web engine (com.tencent.smtt), which no registry here serves: hands on to android.webkit.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.JsResult;

/** A frame holding one android.webkit.WebView, to which the page calls and the clients are handed on. */
public class WebView extends FrameLayout {
    private final android.webkit.WebView web;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new android.webkit.WebView(context);
        settings = new WebSettings(web.getSettings());
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public String getUrl() {
        return web.getUrl();
    }

    public void destroy() {
        web.destroy();
    }

    public void setDownloadListener(DownloadListener listener) {
        web.setDownloadListener(listener);
    }

    public void setWebViewClient(final WebViewClient client) {
        // Only page-finished and URL-loading events reach the client; X5's WebViewClient also has
        // further callbacks, such as page start and load errors, which this stub neither declares
        // nor forwards.
        web.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        web.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                client.onShowCustomView(view, callback::onCustomViewHidden);
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return client.onJsAlert(WebView.this, url, message, wrap(result));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return client.onJsConfirm(WebView.this, url, message, wrap(result));
            }
        });
    }

    private static JsResult wrap(final android.webkit.JsResult result) {
        return new JsResult() {
            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }
}
