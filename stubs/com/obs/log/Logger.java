// Stand-in for the Huawei OBS SDK's com.obs.log.Logger: a named logger over android.util.Log.
package com.obs.log;

import android.util.Log;

public class Logger {
    private final String name;

    Logger(String name) {
        this.name = name.length() > 23 ? name.substring(name.length() - 23) : name;
    }

    public boolean isTraceEnabled() {
        return Log.isLoggable(name, Log.VERBOSE);
    }

    public boolean isDebugEnabled() {
        return Log.isLoggable(name, Log.DEBUG);
    }

    public void trace(CharSequence msg) {
        Log.v(name, String.valueOf(msg));
    }

    public void debug(CharSequence msg) {
        Log.d(name, String.valueOf(msg));
    }

    public void warn(CharSequence msg) {
        Log.w(name, String.valueOf(msg));
    }

    public void error(CharSequence msg) {
        Log.e(name, String.valueOf(msg));
    }
}
