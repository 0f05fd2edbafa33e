/*
 * Web view client for WebViewActivity. It keeps every URL loading inside the view, and after each
 * finished page load it schedules a message on the activity's handler.
 */
package app.login.keyboard;

import android.os.Build;

import com.jalsara.mbdh.login.ui.login.WebViewActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ActivityWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(@NotNull WebView view, @NotNull String url) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw (RuntimeException) null;
        } else if (url == null) {
            Intrinsics.checkNotNullParameter(null, "url");
            throw (RuntimeException) null;
        } else {
            super.onPageFinished(view, url);
            // Message 0 reaches the handler 5000 ms after each finished load; several loads in a
            // row queue several messages.
            this.activity.handler.sendEmptyMessageDelayed(0, 5000L);
            // Build.VERSION.SDK holds the API level as a string, so it is parsed before being
            // compared with 16.
            String sdk = Build.VERSION.SDK;
            Intrinsics.checkNotNullExpressionValue(sdk, "Build.VERSION.SDK");
            if (Integer.parseInt(sdk) >= 16) {
                Objects.requireNonNull(this.activity);
            }

        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw (RuntimeException) null;
        } else if (url == null) {
            Intrinsics.checkNotNullParameter(null, "url");
            throw (RuntimeException) null;
        } else {
            // Returning false lets the WebView load every URL itself instead of handing it
            // elsewhere.
            return false;
        }
    }

    public ActivityWebViewClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    public final WebViewActivity activity;
}
