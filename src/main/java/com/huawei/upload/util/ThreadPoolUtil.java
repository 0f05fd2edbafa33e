/*
 * Creates one shared pool of four threads on the first request; synchronized so that concurrent
 * first calls still make only one pool.
 */
package com.huawei.upload.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The threads upload requests run on. */
public class ThreadPoolUtil {
    private static ExecutorService requestPool;

    public static synchronized ExecutorService getRequestPool() {
        if (requestPool == null) {
            requestPool = Executors.newFixedThreadPool(4);
        }
        return requestPool;
    }
}
