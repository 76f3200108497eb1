/*
 * Keeps a static handle to the running application and sets up shared services at startup:
 * onCreate installs the exception manager with the key a subclass returns from getBuglyKey, then
 * runs JadeHelper.init. The memory and terminate callbacks only log.
 */
package com.ralrivel.common;

import android.content.Context;

import androidx.annotation.CallSuper;

import net.ralrivel.aedu.BaseApplication;
import net.ralrivel.aedu.exceptions.ExceptionManager;
import net.ralrivel.aedu.log.Logger;

/**
 * <p><strong>{@linkplain CommonApplication} implements </strong> 应用层context 初始化操作
 */

public abstract class CommonApplication extends BaseApplication {

    private static CommonApplication sInstance=null;

    /**
     * The caller picks T and the cast is unchecked, so asking for a wrong subclass fails where the
     * result is assigned. The result is null until attachBaseContext runs.
     */
    @SuppressWarnings(value = {"unchecked"})
    public static <T extends CommonApplication> T getInstance() {
        return (T) sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @CallSuper
    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
        Logger.get().d("onCreate");

        ExceptionManager.install(this,getBuglyKey());

        JadeHelper.init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.get().d("onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.get().d("onTrimMemory:" + level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.get().d("onTerminate");
    }

    protected abstract String getBuglyKey();
}
