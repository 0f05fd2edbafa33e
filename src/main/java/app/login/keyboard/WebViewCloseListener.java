/*
 * Finishes the WebViewActivity it holds whenever the bound view is clicked.
 */
package app.login.keyboard;

import android.view.View;

import com.jalsara.mbdh.login.ui.login.WebViewActivity;

public final class WebViewCloseListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    public final WebViewActivity activity;

}
