/*
 * Hidden debug entry on the About screen: a run of quick clicks logs the current base URL and
 * opens DebugDialog. The click count and timing live as fields on the activity, so they persist
 * across clicks.
 */
package app.me.listeners2;

import android.app.Activity;
import android.view.View;

import app.config.ServerConfig;

import com.jalsara.mbdh.me.AboutActivity;
import com.jalsara.mbdh.view.dialog.DebugDialog;

import org.jetbrains.annotations.Nullable;

import app.net.util.RequestFactory;
import unnamed.DialogDismissClickListener;

public final class AboutDebugClickListener implements View.OnClickListener {

  public final AboutActivity activity;

  public AboutDebugClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(@Nullable View v) {
    AboutActivity activity1 = this.activity;

    activity1.getMActivity();
    long nowTime = System.currentTimeMillis();
    // lastClickTime is set only in the else branch. The window is therefore measured from the
    // first click of a run, not from the latest click.
    long difTime = nowTime - activity1.lastClickTime;

    // enough quick clicks in a row open the debug dialog
    if (difTime < activity1.requestTimeout) {
      int clickTimes = activity1.clickCount + 1;
      activity1.clickCount = clickTimes;
      // For example, with retryCount 3, one slow click starts the run, then three more clicks
      // inside requestTimeout raise the count to 3 and show the dialog, four taps in total.
      if (clickTimes >= activity1.retryCount) {

        // Resetting before the dialog opens means the next run counts from zero again.
        // lastClickTime stays unchanged, so further quick clicks inside the same window keep
        // counting.
        activity1.clickCount = 0;

          RequestFactory.logError(
                  "===当前接口地址=" +ServerConfig.baseUrl + "===");

          Activity context = activity1.getMActivity();
          DebugDialog.Builder builder = new DebugDialog.Builder(context);
          builder.setClickListener(DialogDismissClickListener.FIRST);
          builder.create().show();
        }
    } else {
      // A slow click starts a new run. That click itself is not counted.
      activity1.clickCount = 0;
      activity1.lastClickTime = System.currentTimeMillis();
    }
  }
}
