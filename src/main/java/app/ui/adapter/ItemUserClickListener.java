/*
 * Handles a tap on a user span inside a comment row. It opens that user's profile screen. Then, if
 * the comment adapter has a callback set, it reports the row's layout position and the tapped view
 * to that callback.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;
import com.jalsara.mbdh.view.richtextview.UserModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.richtext.listener.UserClickListener;

public final class ItemUserClickListener implements UserClickListener {

    public final CommentAdapter adapter;
    public final BaseViewHolder holder;

    public ItemUserClickListener(CommentAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override public void onUserClick(@Nullable View widget, @NotNull UserModel userModel) {
        userModel.toString();

        int userId = userModel.getUser_id();

        OtherUserInfoActivity.ActivityLauncher.start(adapter.getContext(), userId);

        OnItemActionListener callBack = adapter.commentCallback;

        if (callBack != null) {
            // The position is read at tap time, so it reflects where the row is then, not where it
            // was when the listener was created.
            callBack.onItemChildLongClick(holder.getLayoutPosition(), widget);
        }
    }
}
