/*
 * On init, it stores the application in a static context, then runs ModuleLifecycleConfig's ahead
 * phase before its low phase.
 */
package com.huawei.base.debug;

import android.content.Context;

import com.anber.mvvmbase.base.BaseApplication;
import com.huawei.base.config.ModuleLifecycleConfig;

public class DebugApplication extends BaseApplication {
    /**
     * Null until init runs; getmContext returns it as is.
     */
    private static Context mContext;

    public static Context getmContext() {
        return mContext;
    }

    @Override
    public void init(com.zenravia.base.abstrac.BaseApplication application) {
        super.onCreate();
        mContext = application;
        ModuleLifecycleConfig.getInstance().initModuleAhead(application);
        ModuleLifecycleConfig.getInstance().initModuleLow(application);
    }
}
