/*
 * Implements IModuleInit with two hooks, onInitAhead and onInitLow, that each pass one fixed
 * message to LogUtils.e and return false.
 */
package com.huawei.weplayer;

import android.app.Application;

import com.huawei.weplayer.util.LogUtils;

import com.huawei.base.base.IModuleInit;

public class WeplayerModuleInit implements IModuleInit {

    @Override
    public boolean onInitAhead(Application application) {
        LogUtils.e("体验模块初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        LogUtils.e("体验模块初始化 -- onInitLow");
        return false;
    }

}
