// Stand-in for the logging library whose switch MyApp turns on (imported as com.logger.core), which no registry here serves.
package com.logger.core.util;

public final class LogSwitch {
    private static volatile boolean enabled;

    private LogSwitch() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
