/*
 * Starts downloads with a DownloadCallback and cancels enqueued ones through the URL-keyed map
 * that DownloadTask fills on enqueue; the single-task forms build or take a task and delegate to
 * the array form.
 */
package net.ralrivel.aedu.network.download;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class Downloader {
    public static DownloadTask download(String url, DownloadCallback callback) {
        try {
            // With no target, the download goes to a new temporary file; if that cannot be
            // created, the error is sent to taskEnd with a null task and null is returned.
            DownloadTask task = new DownloadTask(url, File.createTempFile("jadefile_", ".txt"));
            return download(new DownloadTask[]{task}, callback)[0];
        } catch (IOException e) {
            callback.taskEnd(null, DownloadEndCause.ERROR, e);
        }
        return null;
    }

    public static DownloadTask download(String url, File targetFile, DownloadCallback callback) {
        DownloadTask task = new DownloadTask(url, targetFile);
        return download(new DownloadTask[]{task}, callback)[0];
    }

    public static DownloadTask download(DownloadTask task, DownloadCallback callback) {
        return download(new DownloadTask[]{task}, callback)[0];
    }

    public static DownloadTask[] download(DownloadTask[] tasks, DownloadCallback callback) {
        for (DownloadTask task : tasks) {
            task.enqueue(callback);
        }
        return tasks;
    }

    public static void cancel(@NonNull Object tag) {
        // Each entry is checked on its own, and an exception from one is dropped so the rest are
        // still cancelled.
        for (Map.Entry<String, DownloadTask> entry : DownloadTask.sTaskMap.entrySet()) {
            try {
                if (tag.equals(entry.getValue().getTag())) {
                    entry.getValue().cancel();
                }
            } catch (Exception e) {
            }
        }
    }

    public static void cancelAll() {
        for (Map.Entry<String, DownloadTask> entry : DownloadTask.sTaskMap.entrySet()) {
            try {
                entry.getValue().cancel();
            } catch (Exception e) {
            }
        }
        // Cleared after cancelling, so later calls no longer see the cancelled tasks.
        DownloadTask.sTaskMap.clear();
    }
}
