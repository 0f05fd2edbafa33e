/*
 * Starts a fresh search when the keyboard's search action fires in the search screen's text field.
 * It saves the typed text as the activity's keyword and resets paging. It then rebuilds the
 * activity's query map from page, size and keyword and sends it through the presenter's
 * sendWhenOnline40 with request code 100. If the field is empty, a prompt toast is shown instead.
 */
package app.capture;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsara.mbdh.luxuryshadow.ShadowMainSearchActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.toast.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ShadowMainSearchActivity activity;

    public SearchEditorActionListener(ShadowMainSearchActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 3 is the IME search action
        if (actionId == 3) {
            EditText searchEditText = this.activity.searchEditText;
            // With no text field bound, the action is still reported as handled but nothing is
            // sent.
            if (searchEditText != null) {
                String text = searchEditText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToast(this.activity.getMActivity(), "请输入搜索内容");
                } else {
                    this.activity.keyword = text;
                    // The presenter must be set before a search; otherwise an
                    // uninitialised-property exception naming httpServer is thrown.
                    if (this.activity.presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                        throw null;
                    }

                    // The reset happens before the map is built, so the page and size read below
                    // come from the reset pageInfo.
                    this.activity.pageInfo.reset();
                    HashMap<String, Object> queryParams = new HashMap<>();
                    queryParams.put("page", this.activity.pageInfo.page);
                    queryParams.put("size", this.activity.pageInfo.size);
                    queryParams.put("keyword", text);
                    // The activity's map is cleared and refilled in place so it matches what is
                    // sent; a null map is skipped.
                    Map<String, Object> currentParams = this.activity.queryParams;
                    if (currentParams != null) {
                        currentParams.clear();
                        currentParams.putAll(queryParams);
                    }

                    NetworkGuard<ResponseListener> httpServer = this.activity.presenter;
                    if (httpServer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                        throw null;
                    }

                    httpServer.sendWhenOnline40(100, queryParams);
                }
            }

            // Returning true consumes the search action even when the field was empty; other
            // actions return false so default handling still runs.
            return true;
        } else {
            return false;
        }
    }
}
