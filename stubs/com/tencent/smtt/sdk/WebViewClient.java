// Stand-in for the Tencent X5 web engine (com.tencent.smtt), which no registry here serves: hands on to android.webkit.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
