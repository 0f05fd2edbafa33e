/*
 * Handles clicks on user mentions in rich text by opening OtherUserInfoActivity for the clicked
 * user's id, using the context of the CommentReplyAdapter it was given.
 */
package app.ui.adapter;

import android.view.View;

import app.richtext.listener.UserClickListener;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;
import com.jalsara.mbdh.view.richtextview.UserModel;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserModelClickListener implements UserClickListener {

    public final CommentReplyAdapter fragment;

    public UserModelClickListener(CommentReplyAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserClick(@Nullable View view, @NotNull UserModel userModel) {
        // A null user model fails with a NullPointerException naming the parameter.
        if (userModel == null) {
            Intrinsics.checkNotNullParameter(null, "userModel");
            throw null;
        }
        userModel.toString();
        int id = userModel.getUser_id();
        // The adapter's context is read at click time, not when the listener is built.
        OtherUserInfoActivity.ActivityLauncher.start(fragment.getContext(), id);
    }
}
