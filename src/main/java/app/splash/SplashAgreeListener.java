/*
 * Consent click handler for the splash activity. It sets the activity's agreed flag, stores it
 * under sp_agree_flag in the default MMKV store and, only if that write succeeds, closes the
 * dialog.
 */
package app.splash;

import android.os.Handler;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalsara.mbdh.splash.SplashActivity;
import com.tencent.mmkv.MMKV;

public final class SplashAgreeListener implements View.OnClickListener {
    public final SplashActivity activity;

    public final MaterialDialog dialog;

    public SplashAgreeListener(SplashActivity splashActivity, MaterialDialog materialDialog) {
        this.activity = splashActivity;
        this.dialog = materialDialog;
    }

    @Override
    public final void onClick(View view) {
        this.activity.agreed = true;
        MMKV kV = MMKV.defaultMMKV();
        if (kV.encode("sp_agree_flag", this.activity.agreed)) {
            dialog.dismiss();
            Handler handler2 = this.activity.handler;
            // Asks the splash handler for message -1 and posts it 500 ms later; what happens next
            // depends on that handler.
            handler2.sendMessageDelayed(handler2.obtainMessage(-1), 500);
        }
    }
}
