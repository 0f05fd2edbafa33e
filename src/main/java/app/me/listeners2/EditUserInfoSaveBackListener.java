/*
 * Click handler that finishes the held EditUserInfoSaveActivity on any tap; only the activity
 * passed to the constructor is kept and used.
 */
package app.me.listeners2;

import android.view.View;

import com.jalsara.mbdh.me.EditUserInfoSaveActivity;

public final class EditUserInfoSaveBackListener implements View.OnClickListener {
    public final EditUserInfoSaveActivity activity;

    public EditUserInfoSaveBackListener(EditUserInfoSaveActivity activity, String flag) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
