package com.huawei.push.livepushdemo.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/** Objects kept in the shared preferences "push_sp" as Base64 of their serialized form. */
public final class SpUtil {
    private SpUtil() {
    }

    /** The object stored under key, or null when there is none or it cannot be read. */
    public static Object getObjectFromShare(Context context, String key) {
        String text = context.getSharedPreferences("push_sp", Context.MODE_PRIVATE).getString(key, null);
        if (text == null || text.isEmpty()) {
            return null;
        }
        // Any decode or read failure, including bad Base64 or a class that no longer matches,
        // gives null, the same as a missing key.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
