/*
 * Click handler for a close control: any click, whichever view it comes from, finishes the friend
 * activity given at construction.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.MeFriendActivity;

public final class FriendFinishClickListener implements View.OnClickListener {
    public final MeFriendActivity activity;

    public FriendFinishClickListener(MeFriendActivity meFriendActivity) {
        this.activity = meFriendActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
