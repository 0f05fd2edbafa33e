/*
 * Opens the friends screen with the popup's context when clicked. Nothing happens if the popup has
 * no context.
 */
package app.cmmt.input;

import android.content.Context;
import android.view.View;

import app.util.Helpers;

import com.jalsara.mbdh.me.friend.FriendsActivity;
import com.jalsara.mbdh.view.easypop.CmmtPopup;

/**
 * 打开好友页面的点击事件
 */

public class OpenFriendsListener implements View.OnClickListener {

    public final CmmtPopup popup;

    public OpenFriendsListener(CmmtPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Context context = popup.context;
        if (context != null) {
            Helpers.startActivityFromContext(context, FriendsActivity.class);
        }
    }
}
