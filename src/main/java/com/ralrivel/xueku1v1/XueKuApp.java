/*
 * Sets up the student app process. After the base application has started, it registers the
 * activity manager for activity lifecycle callbacks, then initialises logging, toasts, HTTP and
 * the web-view helper, in that order.
 */
package com.ralrivel.xueku1v1;

import com.ralrivel.common.CommonApplication;
import com.ralrivel.common.tbs.TbsHelper;
import com.ralrivel.xueku1v1.http.HttpUtil;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.tornelor.aflogger.Logger;

import net.ralrivel.aedu.manager.ActivityManager;

/**
 * 学酷1v1 学生端 Application
 */
public class XueKuApp extends CommonApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        Logger.init(this);
        ToastUtils.init(this);
        HttpUtil.init(this);
        TbsHelper.init(this);
    }

    @Override
    protected String getBuglyKey() {
        return "";
    }
}
