/*
 * Callbacks a download reports: start, percent progress, saved path, failure.
 */
package com.ralrivel.xueku1v1.http.download;

public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onSuccess(String path);

    void onError(Throwable e);
}
