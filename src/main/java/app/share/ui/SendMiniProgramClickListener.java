/*
 * Click handler that shows a one-item dialog and, when that item is chosen, calls
 * AppUtils.INSTANCE.shareVideo with the activity and fixed literal arguments.
 */
package app.share.ui;

import android.view.View;

import com.jalsara.mbdh.uikit.SendToWXActivity;

import app.dialog.DialogUtils;
import app.dialog.DialogUtils.OnItemSelectedListener;
import app.share.wechat.AppUtils;

/**
 * 发送小程序
 */
public class SendMiniProgramClickListener implements View.OnClickListener {

	public final SendToWXActivity activity;

	public SendMiniProgramClickListener(SendToWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.showItemsDialog(activity, "发送小程序", new String[]{"发送小程序"}, null, new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int position) {
				// The items array has a single entry, so position 0 is the only index the dialog
				// can report.
				if (position == 0) {
					AppUtils.INSTANCE.shareVideo(activity, 330, 1, "标题", "图片地址 方法内部通过图片url在glide中获取本地缓存路径");
				}
			}
		});
	}
}
