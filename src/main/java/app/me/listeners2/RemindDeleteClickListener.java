/*
 * Handles a tap in a MessageListFragment dialog: when the chosen label matches the constant
 * compared in onClick, it sends a delete request for remindId with the stored access token through
 * the fragment's httpServer under request code 101. Any other choice does nothing.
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

public final class RemindDeleteClickListener implements DialogInterface.OnClickListener {
    public final String accessToken;

    public final String[] items;
    public final int remindId;
    public final MessageListFragment owner;

    public RemindDeleteClickListener(
            String[] items,
            int remindId,
            MessageListFragment owner,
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
        // which indexes items, so the array must list the dialog's choices in the same order they
        // are shown.
        if ("\u5220\u9664".equals(this.items[which])) {
            Map<String, Object> params = new HashMap<>();
            String token = this.accessToken;
            // A null token passed to the constructor makes this check throw before any request is
            // built.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "spAccessToken");
            params.put("access_token", token);
            params.put("remindId", remindId);

            NetworkGuard<ResponseListener> httpServer = this.owner.httpServer;
            // The owner's httpServer must be set before the dialog is tapped; otherwise this
            // throws.
            if (httpServer != null) {
                httpServer.deleteRemindMessage(101, params);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("httpServer");
                throw null;
            }
        }
    }
}
