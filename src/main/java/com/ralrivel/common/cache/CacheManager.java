/*
 * A process-wide singleton that tracks cache directories as paths built from one root and deletes
 * them on request. init keeps the application context. setCacheRoot must be called before any
 * addCacheDir, because each entry is fixed as the root plus a suffix when it is added. clearCache
 * walks every registered path and deletes its contents depth first.
 */
package com.ralrivel.common.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理App的缓存
 * */
public class CacheManager {

    /**
     * The instance is created when getInstance first touches Holder, and class initialization
     * makes sure only one is built.
     */
    private static class Holder {
        private static CacheManager sInstance = new CacheManager();
    }

    public static CacheManager getInstance() {
        return Holder.sInstance;
    }

    private Context mContext;

    public void init(@NonNull Context context) {
        mContext = context.getApplicationContext();
    }

    private String cacheRootDir = null;

    public void setCacheRoot(@NonNull String cacheRootDir) {
        // Changing the root after directories are added would leave the earlier entries on the old
        // root.
        if (cacheDirs.size() != 0) {
            throw new IllegalStateException("cacheRootDir should be set before addCacheDir");
        }

        this.cacheRootDir = cacheRootDir;
    }

    public String getCacheRoot() {
        if (cacheRootDir == null){
            throw new RuntimeException("cacheRootDir not set");
        }

        return cacheRootDir;
    }

    private final List<String> cacheDirs = new ArrayList<>();

    /**
     * 添加缓存路径
     * */
    public void addCacheDir(String cacheDir) {
        // This is plain concatenation with no separator: a root of "/data/cache" plus "img" gives
        // "/data/cacheimg". It throws if no root is set.
        cacheDirs.add(getCacheRoot() + cacheDir);
    }

    /**
     * 清除App的所有缓存
     * */
    public void clearCache() {
        for (String cacheDir : cacheDirs) {
            clearCache(cacheDir);
        }
    }

    /**
     * Deletes the children first, so a directory is empty when it is deleted. A missing path is
     * ignored, and delete results are not checked.
     */
    private void clearCache(String path) {
        File file = new File(path);
        if (!file.exists()) { //判断是否存在
            return;
        }
        if (file.isFile()) { //判断是否是文件 是-> 删除 否->继续检测
            file.delete();
        } else if (file.isDirectory()) {  //删除目录
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error.
            if (files != null) {
                for (File child : files) {
                    clearCache(child.getPath());
                }
            }
            file.delete();
        }
    }
}
