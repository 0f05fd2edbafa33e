/*
 * Stand-in for the support library's ActivityCompat (com.android.support:support-compat), which ARouter 1.5.2's
 * navigation calls. An Android build's jetifier points ARouter at androidx; here the old name hands on to androidx's.
 */
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
}
