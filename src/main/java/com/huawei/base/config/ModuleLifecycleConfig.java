package com.huawei.base.config;

import android.app.Application;

import com.huawei.base.base.BaseModuleInit;
import com.huawei.base.base.IModuleInit;
import com.huawei.weplayer.WeplayerModuleInit;

/**
 * Starts the modules' IModuleInit hooks in two phases: every module's onInitAhead, then every
 * module's onInitLow; the base module comes first.
 */
public final class ModuleLifecycleConfig {
    /**
     * This is a single instance, created when the class loads.
     */
    private static final ModuleLifecycleConfig INSTANCE = new ModuleLifecycleConfig();

    /**
     * The array order is the start order within each phase, with the base module first.
     */
    private final IModuleInit[] modules = {new BaseModuleInit(), new WeplayerModuleInit()};

    private ModuleLifecycleConfig() {
    }

    public static ModuleLifecycleConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Call this for every module before initModuleLow, since each phase runs over all modules
     * before the next phase starts.
     */
    public void initModuleAhead(Application application) {
        for (IModuleInit module : modules) {
            module.onInitAhead(application);
        }
    }

    public void initModuleLow(Application application) {
        for (IModuleInit module : modules) {
            module.onInitLow(application);
        }
    }
}
