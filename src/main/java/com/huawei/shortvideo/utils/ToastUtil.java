/*
 * Shows short toasts with the given context and text; showToastCenterNoBg also moves its toast to
 * the screen's centre, with no offset.
 */
package com.huawei.shortvideo.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** Toasts of the editor module. */
public class ToastUtil {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenterNoBg(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
