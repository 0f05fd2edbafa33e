/*
 * Click handler that calls finish on the held EditUserInfoActivity for any tapped view, closing
 * that activity's screen.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.EditUserInfoActivity;

public final class EditUserInfoBackClickListener implements View.OnClickListener {
    public final EditUserInfoActivity activity;

    public EditUserInfoBackClickListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
