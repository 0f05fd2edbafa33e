/*
 * Click handler that opens UserInfoActivity, passing the activity's openId, accessToken,
 * refreshToken and scope as intent extras, or shows a long toast if openId or accessToken is still
 * null.
 */
package app.share.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalsara.mbdh.uikit.SendToWXActivity;
import com.jalsara.mbdh.uikit.UserInfoActivity;

public class OpenUserInfoClickListener implements View.OnClickListener {

	public final SendToWXActivity activity;

	public OpenUserInfoClickListener(SendToWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only these two fields decide navigation, so refreshToken and scope may still be null
		// when forwarded.
		if (activity.openId == null || activity.accessToken == null) {
			Toast.makeText(activity, "请先获取code", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity, UserInfoActivity.class);
			intent.putExtra("openId", activity.openId);
			intent.putExtra("accessToken", activity.accessToken);
			intent.putExtra("refreshToken", activity.refreshToken);
			intent.putExtra("scope", activity.scope);

			activity.startActivity(intent);
		}
	}
}
