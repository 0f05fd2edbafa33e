package app.toast;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.zenravia.base.app.BaseApp;

/**
 * Short toasts for the whole app. Calls without a context use the application that BaseApp holds;
 * before BaseApp is initialised they show nothing.
 */
public final class ToastUtils {

    /** Screen metrics a screen stores once (OrderTabFragment); dpToPx and scaleSize read them. */
    public static DisplayMetrics displayMetrics;

    private ToastUtils() {
    }

    public static void showToast(Context context, CharSequence text) {
        // A null context falls back to BaseApp's instance; a null text shows nothing.
        Context ctx = context != null ? context : BaseApp.getInstance();
        if (ctx == null || text == null) return;
        // The application context keeps the toast from holding on to a screen.
        Toast.makeText(ctx.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(CharSequence text) {
        showToast(null, text);
    }

    public static void show(Object text) {
        showToast(null, text == null ? null : String.valueOf(text));
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showMessage(CharSequence text) {
        showToast(null, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showToastText(CharSequence text) {
        showToast(null, text);
    }

    public static void showGlobalToast(CharSequence text) {
        showToast(null, text);
    }

    public static void showContextToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showWithContext(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        Context ctx = context != null ? context : BaseApp.getInstance();
        // The string is read from the same fallback context, so this works with no screen at hand.
        if (ctx != null) showToast(ctx, ctx.getString(resId));
    }

    public static void showToastRes(int resId) {
        showToastRes(null, resId);
    }

    public static void showResToast(Context context, int resId) {
        showToastRes(context, resId);
    }

    /** dp to pixels with the stored metrics (density 1 before any are stored). */
    public static int dpToPx(int dp) {
        float density = displayMetrics != null ? displayMetrics.density : 1f;
        // +0.5 rounds to nearest, e.g. 3 dp at density 2.75 is 8.25 + 0.5, giving 8.
        return (int) (dp * density + 0.5f);
    }

    /** A text size in sp, scaled by the user's font scale from the stored metrics. */
    public static int scaleSize(int size) {
        // Without metrics, or with density 0, the size is returned unchanged, avoiding a division
        // by zero.
        if (displayMetrics == null || displayMetrics.density == 0f) return size;
        // scaledDensity / density is the font scale, e.g. 14 at 1.15 is 16.1 + 0.5, giving 16.
        return (int) (size * displayMetrics.scaledDensity / displayMetrics.density + 0.5f);
    }
}
