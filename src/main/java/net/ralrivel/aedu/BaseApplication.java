/*
 * Application base that sets up the library's Logger in onCreate, after the framework's own setup
 * has run.
 */
package net.ralrivel.aedu;

import android.app.Application;

import net.ralrivel.aedu.log.Logger;

/**
 * aedu 基础 Application：初始化 aedu 库自身需要的日志
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.init(this);
    }
}
