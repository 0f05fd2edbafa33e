package app.math;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import app.permission.callback.IndexCallback;
import app.permission.callback.PermissionDeniedDialog;
import app.permission.callback.PermissionGrantedDialog;
import app.permission.callback.PermissionRequestTask;
import app.permission.callback.ViewRefreshTask;
import app.permission.callback.VoidCallback;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on BigDecimal (half-up rounding), plus the small screen helpers the app keeps
 * beside it: status bar colour, soft keyboard and permission requests.
 */
public final class MathUtils {

    /** The callback of the last requestPermissions call; it gets the request code once granted. */
    public static IndexCallback indexCallback;
    /** The callback of the last checkPermissions call; it runs once the permissions are granted. */
    public static VoidCallback voidCallback;

    private MathUtils() {
    }

    /**
     * Built from the double's string, so 0.1 stays exactly 0.1 instead of its binary expansion. A
     * null counts as 0; NaN or infinity throws NumberFormatException.
     */
    private static BigDecimal dec(Number n) {
        return new BigDecimal(String.valueOf(n == null ? 0 : n.doubleValue()));
    }

    public static double add(Number a, Number b) {
        // e.g. add(0.1, 0.2) gives 0.3, not 0.30000000000000004.
        return dec(a).add(dec(b)).doubleValue();
    }

    public static double sub(Number a, Number b) {
        return dec(a).subtract(dec(b)).doubleValue();
    }

    public static double subtract(Number a, Number b) {
        return sub(a, b);
    }

    /** a / b to scale decimals; a zero b throws ArithmeticException. */
    public static double divide(Number a, Number b, int scale) {
        // e.g. divide(1, 3, 2) gives 0.33 and divide(2, 3, 2) gives 0.67.
        return dec(a).divide(dec(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double div(Number a, Number b, int scale) {
        return divide(a, b, scale);
    }

    public static double calculate(Number a, Number b, int scale) {
        return divide(a, b, scale);
    }

    public static BigDecimal round(Number v, int scale) {
        // e.g. round(2.345, 2) gives 2.35; the scale is kept, so round(2, 2) is 2.00.
        return dec(v).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal roundTo(Number v, int scale) {
        return round(v, scale);
    }

    public static BigDecimal mathRound(Number v, int scale) {
        return round(v, scale);
    }

    public static void setStatusBarColor(Context context, int color) {
        // Only an Activity has a window; any other context is ignored.
        if (!(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        // A translucent status bar would override the colour; the system-bar flag lets the window
        // paint it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void showSoftInput(View view) {
        // Focus comes first, since the input method opens for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context) {
        if (context instanceof Activity) hideKeyboard((Activity) context);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still closes the keyboard for this window.
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    /**
     * Asks for the permissions; once all are granted, callback gets requestCode. A refusal the user
     * can still revisit shows a prompt whose button asks again.
     */
    public static void requestPermissions(String[] permissions, IndexCallback callback, int requestCode) {
        // Static, so a later request replaces the callback of an earlier one that has not yet been
        // granted.
        indexCallback = callback;
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(permissions),
                new PermissionDeniedDialog("使用该功能需要相应的权限，请授予", new PermissionRequestTask(permissions, requestCode),
                        permissions, requestCode));
    }

    public static void requestPermission(String[] permissions, IndexCallback callback, int requestCode) {
        requestPermissions(permissions, callback, requestCode);
    }

    /** Storage and camera for the view's screen; callback runs once they are granted. */
    public static void checkPermissions(View view, VoidCallback callback) {
        // Static like indexCallback: a later check replaces an earlier pending callback.
        voidCallback = callback;
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(permissions),
                new PermissionGrantedDialog("选择图片需要存储和相机权限，请授予", new ViewRefreshTask(view), permissions));
    }

    /** Keeps the status bar height (px) in MMKV under sp_bottom_int, where screens read their top margin. */
    public static void adapterStatusBarHeightAndMineMargin(Context context) {
        // Looked up by name among the platform's dimens; the height is 0 when none is found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        MMKV.defaultMMKV().encode("sp_bottom_int", height);
    }
}
