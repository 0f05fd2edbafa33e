/*
 * Records the user's consent on the splash activity and saves it under sp_agree_flag in the
 * default MMKV store. After a successful write, it closes the dialog and schedules a -1 message on
 * the activity's handler.
 */
package app.splash;

import android.os.Handler;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalsara.mbdh.splash.SplashActivity;
import com.tencent.mmkv.MMKV;

/**
 * Same consent flow as SplashAgreeListener, but for the other splash version (now SplashActivity).
 */
public final class SplashNewAgreeListener implements View.OnClickListener {
    public final SplashActivity activity;

    public final MaterialDialog dialog;

    public SplashNewAgreeListener(SplashActivity splashActivity, MaterialDialog materialDialog) {
        this.activity = splashActivity;
        this.dialog = materialDialog;
    }

    @Override
    public final void onClick(View view) {
        // The field is set before the write, so it stays true in memory even if saving fails.
        this.activity.agreed = true;
        MMKV kV = MMKV.defaultMMKV();
        // If MMKV reports a failed write, the dialog stays open and no message is posted, so the
        // user can tap again.
        if (kV.encode("sp_agree_flag", this.activity.agreed)) {
            dialog.dismiss();
            Handler handler2 = this.activity.handler;
            handler2.sendMessageDelayed(handler2.obtainMessage(-1), 500);
        }
    }
}
