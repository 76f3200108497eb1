/*
 * Wraps a task of the okdownload library so callers use this package's own callback and cause
 * types. Each constructor, or the nested Builder, builds the library task at once, and every
 * getter and cancel delegate to it. enqueue records the task in the shared sTaskMap under its URL,
 * where Downloader's cancel methods find it. It then starts the library download with a listener
 * that forwards each event with this wrapper in place of the library task, converting retry and
 * end causes through their parse methods. toString gives a display name from the set name, the
 * file name or the URL.
 */
package net.ralrivel.aedu.network.download;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DownloadTask implements IDownloadTask {
    /**
     * Display name set by the caller; when null, toString falls back to the file name and then the
     * URL.
     */
    private String mTaskName = null;

    /**
     * Built once in the constructor and never replaced, so tag, file and cancel always refer to
     * the same library task.
     */
    private final com.liulishuo.okdownload.DownloadTask mRealTask;
    /**
     * Enqueued tasks keyed by URL; a task enqueued with the same URL as an earlier one replaces
     * that entry. Package-private so Downloader can cancel by tag or cancel all.
     */
    static final WeakHashMap<String, DownloadTask> sTaskMap = new WeakHashMap<>();

    public String getTaskName() {
        return mTaskName;
    }

    /**
     * Set task name
     *
     * @param taskName Task name
     */
    public void setTaskName(String taskName) {
        this.mTaskName = taskName;
    }

    /**
     * Used only by Builder.build, after the caller has set options on the library builder.
     */
    private DownloadTask(com.liulishuo.okdownload.DownloadTask.Builder builder) {
        mRealTask = builder.build();
    }

    /**
     * These constructors build the library task with its default options; use Builder to change
     * them.
     */
    public DownloadTask(@NonNull String url, @NonNull Uri uri) {
        mRealTask = new com.liulishuo.okdownload.DownloadTask.Builder(url, uri).build();
    }

    public DownloadTask(@NonNull String url, @NonNull File file) {
        mRealTask = new com.liulishuo.okdownload.DownloadTask.Builder(url, file).build();
    }

    public DownloadTask(@NonNull String url, @NonNull String parentPath, @Nullable String filename) {
        mRealTask = new com.liulishuo.okdownload.DownloadTask.Builder(url, parentPath, filename).build();
    }

    public Object getTag() {
        return mRealTask.getTag();
    }

    /**
     * The tag lives on the library task, and Downloader.cancel matches enqueued tasks against it
     * with equals.
     */
    public void setTag(Object tag) {
        mRealTask.setTag(tag);
    }

    public String getFilename() {
        return mRealTask.getFilename();
    }

    public String getUrl() {
        return mRealTask.getUrl();
    }

    public File getFile() {
        return mRealTask.getFile();
    }

    public void cancel() {
        mRealTask.cancel();
    }

    /**
     * Passing null for callback still starts the download; events are then not forwarded.
     */
    public void enqueue(final DownloadCallback callback) {
        // Registration comes before the library enqueue, so Downloader can already find the task
        // while it is queued.
        sTaskMap.put(getUrl(), this);
        // DownloadListener1 reduces the library events to start, retry, connected, progress and
        // end; its Listener1Model is not passed on.
        mRealTask.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                if (null != callback) {
                    callback.taskStart(DownloadTask.this);
                }
            }

            @Override
            public void retry(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull ResumeFailedCause cause) {
                if (null != callback) {
                    // The library cause is mapped to this package's enum before the caller sees
                    // it.
                    DownloadResumeFailedCause downloadResumeFailedCause = DownloadResumeFailedCause.parse(cause);
                    callback.retry(DownloadTask.this, downloadResumeFailedCause);
                }
            }

            @Override
            public void connected(@NonNull com.liulishuo.okdownload.DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                if (null != callback) {
                    callback.connected(DownloadTask.this, blockCount, currentOffset, totalLength);
                }
            }

            @Override
            public void progress(@NonNull com.liulishuo.okdownload.DownloadTask task, long currentOffset, long totalLength) {
                if (null != callback) {
                    callback.progress(DownloadTask.this, currentOffset, totalLength);
                }
            }

            @Override
            public void taskEnd(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                if (null != callback) {
                    DownloadEndCause downloadEndCause = DownloadEndCause.parse(cause);
                    // Removal is by URL, and only while the entry is still this task, so a newer
                    // task registered under the same URL stays.
                    if (sTaskMap.get(getUrl()) == DownloadTask.this) {
                        sTaskMap.remove(getUrl());
                    }
                    // The library gives an Exception, passed on as the Throwable realCause, which
                    // may be null.
                    callback.taskEnd(DownloadTask.this, downloadEndCause, realCause);
                }
            }
        });
    }

    @NonNull
    @Override
    public String toString() {
        // Example: with no name, a null file name and a URL ending in /files/a.zip, the result is
        // a.zip; a URL with no slash gives an empty string.
        if (null != mTaskName) {
            return mTaskName;
        }
        if (null != mRealTask.getFilename()) {
            return mRealTask.getFilename();
        }
        String url = mRealTask.getUrl();
        if (!url.contains("/")) {
            return "";
        }
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Holds a library builder and forwards each option to it; every setter returns this so calls
     * can be chained.
     */
    public static class Builder {
        private final com.liulishuo.okdownload.DownloadTask.Builder mRealBuilder;

        public Builder(@NonNull String url, @NonNull String parentPath, @Nullable String filename) {
            mRealBuilder = new com.liulishuo.okdownload.DownloadTask.Builder(url, parentPath, filename);
        }

        public Builder(@NonNull String url, @NonNull File file) {
            mRealBuilder = new com.liulishuo.okdownload.DownloadTask.Builder(url, file);
        }

        public Builder(@NonNull String url, @NonNull Uri uri) {
            mRealBuilder = new com.liulishuo.okdownload.DownloadTask.Builder(url, uri);
        }

        public Builder setPreAllocateLength(boolean preAllocateLength) {
            mRealBuilder.setPreAllocateLength(preAllocateLength);
            return this;
        }

        public Builder setConnectionCount(int connectionCount) {
            mRealBuilder.setConnectionCount(connectionCount);
            return this;
        }

        /**
         * Boxed so null can be handed to the library builder as it is.
         */
        public Builder setFilenameFromResponse(@Nullable Boolean filenameFromResponse) {
            mRealBuilder.setFilenameFromResponse(filenameFromResponse);
            return this;
        }

        public Builder setAutoCallbackToUIThread(boolean autoCallbackToUIThread) {
            mRealBuilder.setAutoCallbackToUIThread(autoCallbackToUIThread);
            return this;
        }

        public Builder setMinIntervalMillisCallbackProcess(int minIntervalMillisCallbackProcess) {
            mRealBuilder.setMinIntervalMillisCallbackProcess(minIntervalMillisCallbackProcess);
            return this;
        }

        public Builder setHeaderMapFields(Map<String, List<String>> headerMapFields) {
            mRealBuilder.setHeaderMapFields(headerMapFields);
            return this;
        }

        public Builder addHeader(String key, String value) {
            mRealBuilder.addHeader(key, value);
            return this;
        }

        public Builder setPriority(int priority) {
            mRealBuilder.setPriority(priority);
            return this;
        }

        public Builder setReadBufferSize(int readBufferSize) {
            mRealBuilder.setReadBufferSize(readBufferSize);
            return this;
        }

        public Builder setFlushBufferSize(int flushBufferSize) {
            mRealBuilder.setFlushBufferSize(flushBufferSize);
            return this;
        }

        public Builder setSyncBufferSize(int syncBufferSize) {
            mRealBuilder.setSyncBufferSize(syncBufferSize);
            return this;
        }

        public Builder setSyncBufferIntervalMillis(int syncBufferIntervalMillis) {
            mRealBuilder.setSyncBufferIntervalMillis(syncBufferIntervalMillis);
            return this;
        }

        public Builder setFilename(String filename) {
            mRealBuilder.setFilename(filename);
            return this;
        }

        public Builder setPassIfAlreadyCompleted(boolean passIfAlreadyCompleted) {
            mRealBuilder.setPassIfAlreadyCompleted(passIfAlreadyCompleted);
            return this;
        }

        public Builder setWifiRequired(boolean wifiRequired) {
            mRealBuilder.setWifiRequired(wifiRequired);
            return this;
        }

        /**
         * Each call wraps a task built from the current options of the held library builder.
         */
        public DownloadTask build() {
            return new DownloadTask(mRealBuilder);
        }
    }
}
