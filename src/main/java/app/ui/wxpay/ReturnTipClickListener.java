/*
 * Click handler that asks before leaving the pay screen: it shows a return-tip dialog, and
 * confirming opens the order list and finishes the pay screen.
 */
package app.ui.wxpay;

import android.app.Activity;
import android.view.View;

import com.jalsara.mbdh.me.MeMyOrderNewActivity;
import com.jalsara.mbdh.view.dialog.ZhiFuReturnTipDialog;
import com.jalsara.mbdh.wxapi.WXPayEntryActivity;

public class ReturnTipClickListener implements View.OnClickListener {
  public final WXPayEntryActivity activity;

  public ReturnTipClickListener(WXPayEntryActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    Activity hostActivity = this.activity.mActivity;
    ZhiFuReturnTipDialog dialog = new ZhiFuReturnTipDialog(hostActivity);
    // Dims what lies behind the dialog to 0.8, set before show.
    dialog.getWindow().setDimAmount(0.8F);

    dialog.onClickCallback = new zhifuTipDialogOnClickCallback(this.activity);
    dialog.show();
  }

  /**
   * Implements only onConfirm; it holds the pay activity so the confirm can navigate from its host
   * activity and then finish it.
   */
  public static final class zhifuTipDialogOnClickCallback implements ZhiFuReturnTipDialog.OnClickCallback {
    private final WXPayEntryActivity activity;

    zhifuTipDialogOnClickCallback(WXPayEntryActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onConfirm() {
      MeMyOrderNewActivity.start(this.activity.mActivity);
      this.activity.finish();
    }
  }
}
