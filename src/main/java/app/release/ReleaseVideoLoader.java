package app.release;

import android.text.TextUtils;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.util.Helpers;

import b.c.a.a.a.k.f;

import com.jalsara.mbdh.release.ReleaseVideoActivity;
import com.tencent.mmkv.MMKV;

import i0.q.b.o;

import java.util.HashMap;

/**
 * Requests one page of "Friend" items for the release screen, or reports not logged in.
 */
public final class ReleaseVideoLoader implements f {
    public final ReleaseVideoActivity activity;

    public ReleaseVideoLoader(ReleaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c() {
        ReleaseVideoActivity activity = this.activity;
        MMKV mmkv = MMKV.defaultMMKV();
        o.b(mmkv, "MMKV.defaultMMKV()");
        // An empty stored token is treated as not logged in and no request is sent.
        String token = mmkv.f("sp_access_token", "");
        if (!TextUtils.isEmpty(token)) {
            // The activity's server must be set before this runs; a null one throws.
            if (activity.httpServer == null) {
                o.j("httpServer");
                throw null;
            }
            HashMap map = Helpers.newParamMap(token, "spAccessToken", "access_token", token, "businessCode", "Friend");
            map.put("page", activity.paging.page);
            map.put("size", activity.paging.size);
            NetworkGuard<ResponseListener> server = activity.httpServer;
            if (server == null) {
                o.j("httpServer");
                throw null;
            }
            // Request code 103 identifies this call in the response listener.
            server.request(103, map);
        } else {
            activity.onNotLoggedIn();
        }
    }
}
