/*
 * Intercepts downloads from the X5 WebView by asking the user in a dialog. Yes and no go to
 * DownloadDialogClickListener with flags 0 and 1. Cancelling the dialog shows the same toast as
 * no. None of the download details, such as the URL or MIME type, reach the dialog.
 */
package app.login.keyboard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalsara.mbdh.login.ui.login.WebViewActivity;
import com.tencent.smtt.sdk.DownloadListener;

public final class WebDownloadListener implements DownloadListener {
    public WebDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        (new AlertDialog.Builder(this.activity)).setTitle("allow to download？").setPositiveButton("yes", (new DownloadDialogClickListener(0, this))).setNegativeButton("no", (new DownloadDialogClickListener(1, this))).setOnCancelListener((new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface it) {
                Toast.makeText(WebDownloadListener.this.activity, "fake message: refuse download...", 0).show();
            }
        })).show();
    }

    public final WebViewActivity activity;
}
