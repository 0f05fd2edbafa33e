package app.release;

import android.text.TextUtils;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.util.Helpers;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.jalsara.mbdh.login.ui.login.LoginActivity;
import com.jalsara.mbdh.release.ReleaseVideoActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Requests one page of "Friend" items for the release screen, or reports not logged in.
 */
public final class ReleaseVideoLoader implements OnLoadMoreListener {
    public final ReleaseVideoActivity activity;

    public ReleaseVideoLoader(ReleaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        ReleaseVideoActivity activity = this.activity;
        MMKV mmkv = MMKV.defaultMMKV();
        Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
        // An empty stored token is treated as not logged in and no request is sent.
        String token = mmkv.decodeString("sp_access_token", "");
        if (!TextUtils.isEmpty(token)) {
            // The activity's server must be set before this runs; a null one throws.
            if (activity.httpServer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                throw null;
            }
            HashMap map = Helpers.mapOfThreePairsChecked(token, "spAccessToken", "access_token", token, "businessCode", "Friend");
            map.put("page", activity.pagingState.page);
            map.put("size", activity.pagingState.size);
            NetworkGuard<ResponseListener> server = activity.httpServer;
            if (server == null) {
                Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                throw null;
            }
            // Request code 103 identifies this call in the response listener.
            server.sendWhenOnline10(103, map);
        } else {
            LoginActivity.LoginActivityLauncher.startWithIntValue(activity.getMActivity(), 1);
        }
    }
}
