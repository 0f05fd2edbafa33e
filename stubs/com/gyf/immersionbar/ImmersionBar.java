// Stand-in for ImmersionBar (com.gyf.immersionbar, not served): applies the bar colours and icon
// mode to the window of the activity or fragment it was made for.
package com.gyf.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final Activity activity;
    private final BarParams barParams = new BarParams();
    /** Settings made for a fragment apply only while it is visible (the fragment calls init then). */
    public boolean fragmentBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        ImmersionBar bar = new ImmersionBar(fragment.requireActivity());
        bar.fragmentBar = true;
        return bar;
    }

    /** Dark status-bar icons need Android 6. */
    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public BarParams getBarParams() {
        return barParams;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        barParams.statusBarDarkFont = isDarkFont;
        barParams.statusBarDarkAlpha = statusAlpha;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(barParams.statusBarColor);
        window.setNavigationBarColor(barParams.navigationBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the status bar's dark icons are applied; both dark alphas and navigationBarDarkIcon
        // go unused, unlike the library.
        if (barParams.statusBarDarkFont && isSupportStatusBarDarkFont()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (barParams.fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(flags);
    }
}
