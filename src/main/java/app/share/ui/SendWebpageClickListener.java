/*
 * Click handler that shows a dialog built from the send_webpage string and item array. Choosing
 * the first item reads the InfoEntity stored under "sp_info_entity" in the default MMKV store and
 * shares a VIP link built from its vipcode. If the entity or its vipcode is missing, it shows a
 * toast asking the user to update their profile instead.
 */
package app.share.ui;

import android.text.TextUtils;
import android.view.View;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.uikit.SendToWXActivity;
import com.tencent.mmkv.MMKV;

import app.dialog.DialogUtils;
import app.dialog.DialogUtils.OnItemSelectedListener;
import app.share.wechat.AppUtils;
import app.toast.ToastUtils;

public class SendWebpageClickListener implements View.OnClickListener {

	public final SendToWXActivity activity;

	public SendWebpageClickListener(SendToWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.showItemsDialog(activity, activity.getString(R.string.send_webpage), activity.getResources().getStringArray(R.array.send_webpage_item), null, new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int position) {
				// Any other position does nothing.
				if (position == 0) {
					InfoEntity infoEntity = MMKV.defaultMMKV().decodeParcelable("sp_info_entity", InfoEntity.class);
					if (infoEntity == null || TextUtils.isEmpty(infoEntity.getVipcode())) {
						ToastUtils.showToast("请先更新您的个人资料");
						return;
					}
					AppUtils.INSTANCE.shareVipLink(activity, infoEntity.getVipcode());
				}
			}
		});
	}
}
