/*
 * Sets up the base layer: onInitAhead initialises the Retrofit service manager, the AppLog flag
 * and ARouter, then logs, while onInitLow only logs.
 */
package com.huawei.base.base;

import android.app.Application;

import app.log.AppLog;

import com.alibaba.android.arouter.launcher.ARouter;

import com.huawei.base.http.retrofit.RetrofitServiceManager;

public class BaseModuleInit implements IModuleInit {

    @Override
    public boolean onInitAhead(Application application) {
        //Retrofit初始化
        RetrofitServiceManager.get().init(application);
        // The flag is set before the AppLog.log call below, so that call runs with it already
        // true.
        AppLog.initialized = true;
        ARouter.init(application);
        AppLog.log("基础层初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        AppLog.log("基础层初始化 -- onInitLow");
        return false;
    }
}
