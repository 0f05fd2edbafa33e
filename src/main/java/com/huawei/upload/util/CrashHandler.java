package com.huawei.upload.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Turns a failure into text for the log. */
public class CrashHandler {
    /**
     * The full printed trace, causes included. t must not be null.
     */
    public static String exToStr(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
