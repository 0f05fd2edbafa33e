package app.math;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on BigDecimal (half-up rounding), plus the small screen helpers the app keeps
 * beside it: status bar colour and soft keyboard.
 */
public final class MathUtils {

    private MathUtils() {
    }

    private static BigDecimal dec(Number n) {
        return new BigDecimal(String.valueOf(n == null ? 0 : n.doubleValue()));
    }

    public static double add(Number a, Number b) {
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
        return dec(a).divide(dec(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double div(Number a, Number b, int scale) {
        return divide(a, b, scale);
    }

    public static double calculate(Number a, Number b, int scale) {
        return divide(a, b, scale);
    }

    public static BigDecimal round(Number v, int scale) {
        return dec(v).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal roundTo(Number v, int scale) {
        return round(v, scale);
    }

    public static BigDecimal mathRound(Number v, int scale) {
        return round(v, scale);
    }

    public static void setStatusBarColor(Context context, int color) {
        if (!(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void showSoftInput(View view) {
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
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }
}
