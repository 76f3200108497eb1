/*
 * Listener for a download task: start, a retry with its resume failure cause, connection and
 * progress offsets against the total length, and the end cause with its underlying throwable.
 */
package net.ralrivel.aedu.network.download;

/**
 * 下载任务回调
 */
public interface DownloadCallback {
    void taskStart(DownloadTask task);

    void retry(DownloadTask task, DownloadResumeFailedCause cause);

    void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength);

    void progress(DownloadTask task, long currentOffset, long totalLength);

    void taskEnd(DownloadTask task, DownloadEndCause cause, Throwable realCause);
}
