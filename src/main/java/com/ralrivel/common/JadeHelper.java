package com.ralrivel.common;

import android.app.Application;

import com.ralrivel.common.utils.DownloadUtil;
import com.liulishuo.okdownload.OkDownload;

import net.ralrivel.aedu.content.SharedPreference;

/**
 * Jade 基础辅助类，在Application 的 onCreat函数需要手动调用 {@link #init(Application)}方法
 * 用于初始化 基础模块信息 例如 {@link SharedPreference},{@link DownloadUtil}等
 */

public class JadeHelper {
    /**
     * Must run once in Application.onCreate before SharedPreference, DownloadUtil or OkDownload
     * are used.
     */
    public static void init(Application context){
        SharedPreference.init(context);
        DownloadUtil.init(context);
        // setSingletonInstance may only succeed once per process, so calling init twice can fail
        // here.
        OkDownload.setSingletonInstance(new OkDownload.Builder(context).build());
    }
}
