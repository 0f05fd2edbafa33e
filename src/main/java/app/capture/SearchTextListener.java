/*
 * Handles load-more in the search screen by repeating the stored keyword search. It writes the
 * keyword back into the text field and rebuilds the activity's query map from the current pageInfo
 * and keyword. The map is then sent through the presenter as request 101. Nothing is sent when the
 * text field is missing or the keyword is null or empty.
 */
package app.capture;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalsara.mbdh.luxuryshadow.ShadowMainSearchActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextListener implements OnLoadMoreListener {
    public final ShadowMainSearchActivity activity;

    public SearchTextListener(ShadowMainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        String keyword = activity.keyword;
        if (activity.searchEditText != null) {
            // TextUtils.isEmpty is also true for null, so a keyword that passes here is never null
            // at the next check.
            if (!TextUtils.isEmpty(keyword)) {
                if (keyword != null) {
                    EditText searchEditText = activity.searchEditText;
                    if (searchEditText == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Restoring the text keeps the field showing the keyword that this page
                    // request uses.
                    searchEditText.setText(keyword);
                    if (activity.presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                        throw null;
                    }

                    // Unlike the editor-action search, pageInfo is not reset here, so page and
                    // size are whatever the activity currently holds.
                    HashMap<String, Object> queryParams = new HashMap<>();
                    queryParams.put("page", activity.pageInfo.page);
                    queryParams.put("size", activity.pageInfo.size);
                    queryParams.put("keyword", keyword);
                    Map<String, Object> currentParams = activity.queryParams;
                    if (currentParams != null) {
                        currentParams.clear();
                        currentParams.putAll(queryParams);
                    }

                    NetworkGuard<ResponseListener> httpServer = activity.presenter;
                    if (httpServer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                        throw null;
                    }
                    // Request code 101 sets this load-more call apart from the fresh search, which
                    // is sent with 100.
                    httpServer.sendWhenOnline40(101, queryParams);
                }
            }
        }
    }
}
