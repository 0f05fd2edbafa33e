/*
 * Opens a user's profile screen when a user mention in rich text is tapped. onUserClick reads the
 * user id from the clicked UserModel and starts OtherUserInfoActivity with the context of the
 * wrapped VideoAdapter. A null model throws through the Kotlin intrinsics check before anything
 * starts.
 */
package app.ui.adapter;

import android.view.View;

import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;
import com.jalsara.mbdh.view.richtextview.UserModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.richtext.listener.UserClickListener;

public final class VideoListAdapter implements UserClickListener {

    /**
     * Source of the context used to start the profile screen.
     */
    public final VideoAdapter adapter;

    public VideoListAdapter(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onUserClick(@Nullable View view, @NotNull UserModel userModel) {
        if (userModel == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "userModel");
            throw null;
        } else {
            userModel.toString();
            int user_id = userModel.getUser_id();
            OtherUserInfoActivity.ActivityLauncher.start(adapter.getContext(), user_id);
        }
    }
}
