/*
 * Opens the profile screen of the user whose @ span was tapped in a feed post. It passes that
 * user's id and the owning adapter's context; the tapped view is not used.
 */
package app.ui.adapter;

import android.view.View;

import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;
import com.jalsara.mbdh.view.richtextview.UserModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.richtext.listener.UserClickListener;

public final class UserSpanClickListener implements UserClickListener {

    public final TrendsAdapter adapter;

    public UserSpanClickListener(TrendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onUserClick(@Nullable View widget, @NotNull UserModel userModel) {
        userModel.toString();
        int userId = userModel.getUser_id();

        OtherUserInfoActivity.ActivityLauncher.start(adapter.getContext(), userId);
    }
}
