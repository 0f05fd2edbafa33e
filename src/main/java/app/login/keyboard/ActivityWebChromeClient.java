/*
 * Chrome client for the X5 WebView. It rejects null parameters and otherwise adds nothing of its
 * own: custom full-screen views are neither shown nor removed, and JavaScript alerts and confirms
 * are answered by the base WebChromeClient.
 */
package app.login.keyboard;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ActivityWebChromeClient extends WebChromeClient {
    @Override
    public void onShowCustomView(@NotNull View view, @NotNull IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Each null argument raises a NullPointerException that names the parameter; with both
        // present the custom view is accepted, but nothing is displayed.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw (RuntimeException) null;
        } else if (customViewCallback == null) {
            Intrinsics.checkNotNullParameter(null, "customViewCallback");
            throw (RuntimeException) null;
        }
    }

    /**
     * There is nothing to remove, because onShowCustomView never adds a view.
     */
    @Override
    public void onHideCustomView() {
    }

    @Override
    public boolean onJsAlert(@NotNull WebView arg0, @NotNull String arg1, @NotNull String arg2, @NotNull JsResult arg3) {
        // The arguments are checked in order, so the first null one is the one named in the
        // exception.
        if (arg0 == null) {
            Intrinsics.checkNotNullParameter(null, "arg0");
            throw (RuntimeException) null;
        } else if (arg1 == null) {
            Intrinsics.checkNotNullParameter(null, "arg1");
            throw (RuntimeException) null;
        } else if (arg2 == null) {
            Intrinsics.checkNotNullParameter(null, "arg2");
            throw (RuntimeException) null;
        } else if (arg3 == null) {
            Intrinsics.checkNotNullParameter(null, "arg3");
            throw (RuntimeException) null;
        } else {
            return super.onJsAlert((WebView) null, arg1, arg2, arg3);
        }
    }

    @Override
    public boolean onJsConfirm(@NotNull WebView arg0, @NotNull String arg1, @NotNull String arg2, @NotNull JsResult arg3) {
        if (arg0 == null) {
            Intrinsics.checkNotNullParameter(null, "arg0");
            throw (RuntimeException) null;
        } else if (arg1 == null) {
            Intrinsics.checkNotNullParameter(null, "arg1");
            throw (RuntimeException) null;
        } else if (arg2 == null) {
            Intrinsics.checkNotNullParameter(null, "arg2");
            throw (RuntimeException) null;
        } else if (arg3 == null) {
            Intrinsics.checkNotNullParameter(null, "arg3");
            throw (RuntimeException) null;
        } else {
            // The base class decides whether the confirm dialog counts as handled and how the
            // JsResult is answered.
            return super.onJsConfirm(arg0, arg1, arg2, arg3);
        }
    }
}
