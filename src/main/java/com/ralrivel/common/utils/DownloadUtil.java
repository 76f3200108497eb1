/*
 * Maps a download URL to a file under the app's external cache and starts the download there.
 * init() must run first, because download() needs the stored application context.
 */
package com.ralrivel.common.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

import net.ralrivel.aedu.network.download.DownloadCallback;
import net.ralrivel.aedu.network.download.DownloadTask;
import net.ralrivel.aedu.network.download.Downloader;

public class DownloadUtil {
    private static Context sContext;

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }
    public static DownloadTask download(String url, DownloadCallback callback) {
        try {
            final URL urlEntity = new URL(url);
            final String server = urlEntity.getProtocol() + "://" + urlEntity.getHost();
            String urlPath = urlEntity.getPath();
            final String path = TextUtils.isEmpty(urlPath) || !urlPath.startsWith("/") ? "/" + urlPath : urlPath;
            // Files are grouped by protocol and host, with the md5 of that prefix as the directory
            // name.
            final String md5 = server != null ? EncryptUtil.md5(server) : "unknown_server";
            final String baseDirPath = sContext.getExternalCacheDir().getAbsolutePath() + "/" + md5;
            final String filePath = baseDirPath + path;
            final File targetFile = new File(filePath);
            // Canonical paths resolve ".." segments; a target that would land outside the per-host
            // directory, such as the path "/../x", yields null instead of a download.
            final String baseCanonical = new File(baseDirPath).getCanonicalPath() + File.separator;
            if (!targetFile.getCanonicalPath().startsWith(baseCanonical)) {
                return null;
            }
            return Downloader.download(url, targetFile, callback);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static DownloadTask download(String url, String filePath, DownloadCallback callback) {
        return null;
    }
}
