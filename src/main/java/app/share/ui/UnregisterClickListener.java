/*
 * Click handler that calls unregisterApp on the activity's api object, with no confirmation or
 * result handling.
 */
package app.share.ui;

import android.view.View;

import com.jalsara.mbdh.uikit.SendToWXActivity;

public class UnregisterClickListener implements View.OnClickListener {

	public final SendToWXActivity activity;

	public UnregisterClickListener(SendToWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.api.unregisterApp();
	}
}
