/*
 * Turns a click on a mentioned user in rich text into the profile screen, started with that user's
 * id and the context of the message adapter passed in.
 */
package app.ui.adapter;

import android.view.View;

import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;
import com.jalsara.mbdh.view.richtextview.UserModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.richtext.listener.UserClickListener;

/**
 * Opens the profile of a user mentioned in a message title.
 */
public final class UserClickHandler implements UserClickListener {
    public final MyMessageAdapter2 adapter;

    public UserClickHandler(MyMessageAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override public void onUserClick(@Nullable View widget, @NotNull UserModel userModel) {
        // The adapter is used here only for its context, so it must still be attached when the
        // mention is tapped.
        OtherUserInfoActivity.ActivityLauncher.start(adapter.getContext(), userModel.getUser_id());
    }
}
