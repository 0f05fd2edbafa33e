// Stand-in for the mvvmbase module's BaseApplication (com.anber.mvvmbase), which can't be had: MyApp runs it as an AppInitializer delegate.
package com.anber.mvvmbase.base;

import android.app.Application;

import app.init.AppInitializer;

/** Keeps the application it is handed, for the module's code (getInstance) to reach. */
public class BaseApplication extends Application implements AppInitializer {
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void init(com.zenravia.base.abstrac.BaseApplication app) {
        instance = app;
    }
}
