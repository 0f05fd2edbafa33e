// Stand-in for the OBS SDK's Logger (com.obs.log, not served). Core wrote only the member Helpers calls
// before the publish part's OBS stand-in landed: take that one on merge.
package com.obs.log;

import android.util.Log;

public class Logger {
    private final String name;

    public Logger(String name) {
        this.name = name;
    }

    public void debug(Object message) {
        Log.d(name, String.valueOf(message));
    }
}
