/*
 * Handles the confirm tap in the coupon dialog of CybeTorYiShiYongFragment. It closes the dialog
 * and opens login when no access token is stored. Otherwise it sends request 101 through the
 * fragment's httpServer, with the token and the tapped item's id. The flow matches
 * CouponUseClickListener, with the branches in reverse order.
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
import com.jalsara.mbdh.cybetor.CybeTorYiShiYongFragment;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public final class YiShiYongCouponUseClickListener implements View.OnClickListener {

    public final CybeTorYiShiYongFragment fragment;
    public final MaterialDialog dialog;
    public final int position;

    public YiShiYongCouponUseClickListener(CybeTorYiShiYongFragment fragment, MaterialDialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    public final void onClick(View it) {
        dialog.dismiss();
        fragment.getHostActivity();
        int position = this.position;
        String accessToken;
        // Empty is the fallback when the key is absent, so that case also opens login.
        if (TextUtils.isEmpty(accessToken = MMKV.defaultMMKV().decodeString("sp_access_token", ""))) {
            LoginActivity.LoginActivityLauncher.start(fragment.getHostActivity());
        } else {
            HashMap map = new HashMap();
            map.put("access_token", accessToken);
            // selectedPosition is set only on the request path; the login branch keeps the
            // previous value.
            fragment.selectedPosition = position;
            // Here the value stored under "myCouponId" comes from getCouponId(), not from
            // getMyCouponId() as in CouponUseClickListener.
            map.put("myCouponId", ((OrderCouponMyListEntityItem) fragment.adapter.getItem(position)).getCouponId());
            NetworkGuard<ResponseListener> httpServer = fragment.httpServer;
            httpServer.sendWhenOnline14(101, map);
        }
    }
}
