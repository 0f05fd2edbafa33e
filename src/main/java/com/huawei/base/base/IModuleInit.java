/*
 * Two-phase startup contract: an early hook and a late hook, each given the Application.
 */
package com.huawei.base.base;

import android.app.Application;

public interface IModuleInit {
    /**
     * 初始化提前
     */
    boolean onInitAhead(Application application);

    /**
     * 初始化滞后
     */
    boolean onInitLow(Application application);
}
