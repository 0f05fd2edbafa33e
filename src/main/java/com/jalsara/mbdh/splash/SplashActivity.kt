/*
 * Runs the launch decision. onCreate reads the consent flag from MMKV and either posts a delayed
 * message -1 to SplashHandler or shows a consent dialog that cannot be dismissed. When the message
 * arrives, the handler opens MainActivity and finishes the splash. onDestroy clears any pending
 * message, so a splash closed early never starts MainActivity.
 */
package com.jalsara.mbdh.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.splash.ExitAppClickListener
import app.splash.SplashAgreeListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.jalsara.mbdh.R
import com.jalsara.mbdh.main.MainActivity
import com.tencent.mmkv.MMKV
import com.zenravia.base.manager.BaseActivityManager

/**
 * Launcher. On the first start it asks for consent to the user agreement and privacy policy: agreeing
 * is kept in MMKV under sp_agree_flag, refusing exits the app. Once agreed it goes on to MainActivity
 * (handler message -1).
 */
class SplashActivity : AppCompatActivity() {

    /**
     * Holds the value read from MMKV in onCreate. A missing key reads as false, so a first install
     * always gets the dialog.
     */
    @JvmField
    var agreed = false

    /**
     * Built on the main looper, so handleMessage runs on the UI thread, where starting an activity
     * is allowed.
     */
    @JvmField
    val handler: Handler = SplashHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        BaseActivityManager.getInstance().addActivity(this)
        agreed = MMKV.defaultMMKV().decodeBool("sp_agree_flag", false)
        if (agreed) {
            // The splash stays on screen for 1000 ms before the handler moves on.
            handler.sendMessageDelayed(handler.obtainMessage(-1), 1000)
        } else {
            showAgreementDialog()
        }
    }

    private fun showAgreementDialog() {
        // With cancelable and cancelOnTouchOutside both false, neither back nor an outside tap
        // closes the dialog, so only the agree and disagree buttons can end it.
        val dialog = MaterialDialog(this)
            .cancelable(false)
            .cancelOnTouchOutside(false)
            .customView(R.layout.dialog_splash_agreement)
        val view = dialog.getCustomView()
        view.findViewById<TextView>(R.id.tv_agree).setOnClickListener(SplashAgreeListener(this, dialog))
        view.findViewById<TextView>(R.id.tv_disagree).setOnClickListener(ExitAppClickListener(this))
        dialog.show()
    }

    override fun onDestroy() {
        // Dropping the queued -1 message here stops the handler from opening MainActivity after
        // the splash is already gone.
        handler.removeCallbacksAndMessages(null)
        BaseActivityManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    /**
     * A private nested class has no hidden outer reference; it reaches the activity only through
     * the activity field passed in.
     */
    private class SplashHandler(private val activity: SplashActivity) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // The isFinishing check skips the jump if the activity is already closing, so
            // MainActivity is not started for a splash that is leaving.
            if (msg.what == -1 && !activity.isFinishing) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }
}
