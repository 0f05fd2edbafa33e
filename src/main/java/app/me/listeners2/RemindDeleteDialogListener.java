/*
 * Dialog click handler for MyMessageFragment: if the picked item's label equals the constant
 * checked in onClick, it builds access_token and remindId parameters and asks the fragment's
 * httpServer to delete that entry with request code 101. Other picks are ignored.
 */
package app.me.listeners2;

import android.content.Context;
import android.content.DialogInterface;

import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;

import com.jalsara.mbdh.bean.Content;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class RemindDeleteDialogListener implements DialogInterface.OnClickListener {

    public final String[] items;
    public final int remindId;
    public final MyMessageFragment owner;
    public final String accessToken;

    public RemindDeleteDialogListener(
            String[] items,
            int remindId,
            MyMessageFragment owner,
            Content content,
            Context context,
            String accessToken) {

        this.items = items;
        this.remindId = remindId;
        this.owner = owner;
        this.accessToken = accessToken;
    }

    @Override
    public void onClick(@Nullable DialogInterface dialog, int which) {
        // items[which] must exist, so items has to hold the dialog's entries in the order the
        // dialog shows them.
        if ("\u5220\u9664".equals(items[which])) {
            Map<String, Object> params = new HashMap<>();
            String token = accessToken;
            // Throws when the constructor received a null token, before any parameters are sent.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "spAccessToken");
            params.put("access_token", token);
            params.put("remindId", remindId);

            NetworkGuard<ResponseListener> httpServer = owner.httpServer;
            // Throws an uninitialized-property exception when MyMessageFragment has not yet set
            // httpServer.
            if (httpServer != null) {
                httpServer.deleteRemindMessage(101, params);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                throw null;
            }
        }
    }
}
