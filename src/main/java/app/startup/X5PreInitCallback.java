/*
 * Receives QbSdk pre-init callbacks. Only onViewInitFinished does anything: it logs its boolean
 * result under the tag "app".
 */
package app.startup;

import android.util.Log;

import com.jalsara.mbdh.app.MyApp;
import com.tencent.smtt.sdk.QbSdk;

public class X5PreInitCallback implements QbSdk.PreInitCallback {

	public X5PreInitCallback(MyApp app) {

	}

	@Override
	public void onCoreInitFinished() {

	}

	@Override
	public void onViewInitFinished(boolean b) {
		Log.d("app", " onViewInitFinished is " + b);
	}
}
