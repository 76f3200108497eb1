package net.ralrivel.aedu.network.download;

/**
 * 下载任务（单个任务或任务组）
 */
public interface IDownloadTask {
}
