/*
 * Handles the confirm tap in a coupon dialog. It closes the dialog first. If an access token is
 * stored, it sends a request for the coupon at position; otherwise it opens login. The token is
 * read from MMKV's default store, and the request goes through the fragment's httpServer with code
 * 101.
 */
package app.lottery;

import android.text.TextUtils;
import android.view.View;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.util.Helpers;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem;
import com.jalsara.mbdh.login.ui.login.LoginActivity;
import com.jalsara.mbdh.cybetor.CybeTorFragment;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

/**
 * 优惠券使用点击回调
 */
public final class CouponUseClickListener implements View.OnClickListener {

    public final CybeTorFragment fragment;
    public final MaterialDialog dialog;
    public final int position;

    public CouponUseClickListener(CybeTorFragment fragment, MaterialDialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    public final void onClick(View it) {
        dialog.dismiss();
        fragment.getHostActivity();
        int position = this.position;
        String accessToken;
        // An empty string is the fallback value, so a missing key also leads to the login branch.
        if (!TextUtils.isEmpty(accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", ""))) {
            HashMap map = new HashMap();
            map.put("access_token", accessToken);
            // The position is recorded on the fragment before the request is sent; the login
            // branch leaves it unchanged.
            fragment.selectedPosition = position;
            // The id sent is the item's getMyCouponId(), so position must be within the adapter's
            // data.
            map.put("myCouponId", ((OrderCouponMyListEntityItem) fragment.adapter.getItem(position)).getMyCouponId());
            NetworkGuard<ResponseListener> httpServer = fragment.httpServer;
            httpServer.sendWhenOnline14(101, map);
        } else {
            LoginActivity.LoginActivityLauncher.start(fragment.getHostActivity());
        }
    }
}
