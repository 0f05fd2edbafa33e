package com.huawei.weplayer;

import android.app.Application;

import b.g.a.d.a;

import com.huawei.base.base.IModuleInit;

/**
 * Both init hooks only log and return false.
 */
public class WeplayerModuleInit implements IModuleInit {

    @Override
    public boolean onInitAhead(Application application) {
        // Log text: experience-module initialization.
        a.b("体验模块初始化 -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        a.b("体验模块初始化 -- onInitLow");
        return false;
    }

}
