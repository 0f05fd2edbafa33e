// Stand-in for the Huawei OBS SDK's com.obs.log.LoggerBuilder: hands out named loggers.
package com.obs.log;

public class LoggerBuilder {
    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
