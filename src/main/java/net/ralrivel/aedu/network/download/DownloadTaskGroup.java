/*
 * Runs a set of downloads, possibly including nested groups, as one unit and reports combined
 * progress to a JadeDownloadGroupCallback. start enqueues every direct DownloadTask with the
 * single shared mCallback, which counts started tasks under mCountLock: the first start of a run
 * resets the totals and fires onTaskGroupStart, and the end that brings the count back to zero
 * fires onTaskGroupEnd. Progress events update per-task records in mTaskProgress and the group
 * totals, from which a percentage is derived that is reported only when it rises. The user
 * callback is always held inside a CallbackWrapper, which accepts a null callback and performs the
 * reset of the totals.
 */
package net.ralrivel.aedu.network.download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadTaskGroup implements IDownloadTask {
    private final Object mTasksLock = new Object();
    /**
     * Changes to the list also go through mTasksLock, so the remove-then-add in addTask and the
     * loops in start and cancel do not interleave.
     */
    private List<IDownloadTask> mTasks = Collections.synchronizedList(new ArrayList<IDownloadTask>());
    /**
     * Sums over the tasks of the latest offset and length each reported; reset when a run starts.
     */
    private long mCurrentOffset = 0;
    private long mTotalLength = 0;

    private final Object mCountLock = new Object();
    /**
     * Tasks started but not yet ended; clamped at zero so extra end events cannot leave it
     * negative.
     */
    private int mStartedTaskCount = 0;
    /**
     * Each task's last reported offset and length, so an event adds only what changed since.
     */
    private final Map<DownloadTask, long[]> mTaskProgress = Collections.synchronizedMap(new HashMap<DownloadTask, long[]>());

    /**
     * Starts with no user callback, so events are dropped and onTaskError reports false.
     */
    private JadeDownloadGroupCallback mGroupCallback = new CallbackWrapper(null);

    private DownloadCallback mCallback = new DownloadCallback() {
        // Last percentage reported; reset on each group start so a new run reports from zero.
        private int currentProgress = 0;

        @Override
        public void retry(DownloadTask task, DownloadResumeFailedCause cause) {
        }

        @Override
        public void taskStart(DownloadTask task) {
            try {
                synchronized (mCountLock) {
                    if (mStartedTaskCount < 0) {
                        mStartedTaskCount = 0;
                    }
                    // The zero check and the increment share the lock, so only one task of a run
                    // fires onTaskGroupStart.
                    if (mStartedTaskCount == 0) {
                        currentProgress = 0;
                        mGroupCallback.onTaskGroupStart();
                    }
                    mStartedTaskCount++;
                }
                mGroupCallback.onTaskStart(DownloadTaskGroup.this, task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            try {
                // These totals are added without mCountLock, so events from different tasks that
                // arrive at once can race on them.
                // A task that connects again (a retry) replaces what it reported before.
                count(task, currentOffset, totalLength);
                mGroupCallback.onProgress(DownloadTaskGroup.this, mCurrentOffset, mTotalLength);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Records the task's offset and length, adding to the group totals only what changed since
         * its last event, so the totals hold the sums over the tasks.
         */
        private void count(DownloadTask task, long offset, long length) {
            // Example: a task reporting 100 of 400 adds 100 and 400; its next report of 250 of 400
            // adds 150 and 0, leaving its share at 250 of 400.
            long[] last = mTaskProgress.put(task, new long[]{offset, length});
            mTotalLength += length - (last == null ? 0 : last[1]);
            mCurrentOffset += offset - (last == null ? 0 : last[0]);
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            try {
                // The listener passes the task's cumulative offset and length.
                count(task, currentOffset, totalLength);
                mGroupCallback.onProgress(DownloadTaskGroup.this, mCurrentOffset, mTotalLength);
                int progress = 0;
                // A zero total, as before any length is known, leaves the percentage at 0 instead
                // of dividing by zero.
                if (0 != mTotalLength) {
                    // Example: offset 50 and total 200 give 25.
                    progress = (int) (mCurrentOffset * 100 / (mTotalLength));
                }
                // Only rises are reported, so a task joining the total and lowering the ratio does
                // not make the reported percentage go back.
                if (progress > currentProgress) {
                    currentProgress = progress;
                    mGroupCallback.onProgressInPercent(DownloadTaskGroup.this, currentProgress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void taskEnd(DownloadTask task, DownloadEndCause cause, Throwable realCause) {
            // onTaskEnd fires for every end, before the result is judged.
            mGroupCallback.onTaskEnd(DownloadTaskGroup.this, task, cause, realCause);
            if (isTaskSuccess(task, cause, realCause)) {
                // Task success
            } else {
                // Task fail
                if (mGroupCallback.onTaskError(task, realCause)) {
                    // This task no longer runs, so a later run can start the group again.
                    synchronized (mCountLock) {
                        mStartedTaskCount--;
                    }
                    // Cancelling the group cancels the other tasks and fires onTaskGroupEnd
                    // itself, so the return skips the normal end handling below.
                    DownloadTaskGroup.this.cancel();
                    return;
                }
            }

            // Reached on success, or on a failure the callback chose to ignore by returning false
            // from onTaskError.
            synchronized (mCountLock) {
                mStartedTaskCount--;
                if (mStartedTaskCount == 0) {
                    // The final percentage is computed after onTaskGroupEnd and, again, sent only
                    // when above the last one.
                    mGroupCallback.onTaskGroupEnd();
                    int progress = 0;
                    if (0 != mTotalLength) {
                        progress = (int) (mCurrentOffset * 100 / (mTotalLength));
                    }
                    if (progress > currentProgress) {
                        currentProgress = progress;
                        mGroupCallback.onProgressInPercent(DownloadTaskGroup.this, currentProgress);
                    }
                }
                if (mStartedTaskCount < 0) {
                    mStartedTaskCount = 0;
                }
            }
        }

        // A completed task also counts as failed, and its file is deleted, when the content length
        // its server reported differs from the file size. An unknown length (-1) is not checked.
        // The length comes from the task's own events, so no connection is opened on the
        // callback thread.
        private boolean isTaskSuccess(DownloadTask task, DownloadEndCause cause, Throwable realCause) {
            if (DownloadEndCause.COMPLETED.equals(cause)
                    && null == realCause) {
                long[] last = mTaskProgress.get(task);
                long length = null == last ? -1 : last[1];
                if (length >= 0 && length != task.getFile().length()) {
                    task.getFile().delete();
                    return false;
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Removing first keeps each task in the list once and moves a re-added task to the end.
     */
    public void addTask(IDownloadTask task) {
        synchronized (mTasksLock) {
            mTasks.remove(task);
            mTasks.add(task);
        }
    }

    public void removeTask(IDownloadTask task) {
        synchronized (mTasksLock) {
            mTasks.remove(task);
        }
    }

    public void start() {
        synchronized (mTasksLock) {
            for (IDownloadTask task : mTasks) {
                // Nested groups start with their own callback, so their tasks are not counted in
                // this group's totals.
                if (task instanceof DownloadTask) {
                    ((DownloadTask) task).enqueue(mCallback);
                } else if (task instanceof DownloadTaskGroup) {
                    ((DownloadTaskGroup) task).start();
                }
            }
        }
    }

    public void cancel() {
        synchronized (mTasksLock) {
            for (IDownloadTask task : mTasks) {
                if (task instanceof DownloadTask) {
                    ((DownloadTask) task).cancel();
                } else if (task instanceof DownloadTaskGroup) {
                    ((DownloadTaskGroup) task).cancel();
                }
            }
        }
        // Fired on every cancel, whether or not any task had started.
        mGroupCallback.onTaskGroupEnd();
    }

    /**
     * Takes effect for the next event; a null callback makes every event a no-op again.
     */
    public void setCallback(JadeDownloadGroupCallback callback) {
        this.mGroupCallback = new CallbackWrapper(callback);
    }

    /**
     * Forwards each event to the user callback when one is set; the reset of totals in
     * onTaskGroupStart runs even without one.
     */
    private class CallbackWrapper implements JadeDownloadGroupCallback {
        private final JadeDownloadGroupCallback mOrigin;

        CallbackWrapper(JadeDownloadGroupCallback origin) {
            mOrigin = origin;
        }

        @Override
        public void onTaskGroupStart() {
            mCurrentOffset = 0;
            mTotalLength = 0;
            // Clearing the per-task records makes each task's first event of the new run add its
            // full offset and length.
            mTaskProgress.clear();
            if (null != mOrigin) {
                mOrigin.onTaskGroupStart();
            }
        }

        @Override
        public void onTaskStart(DownloadTaskGroup taskGroup, DownloadTask task) {
            if (null != mOrigin) {
                mOrigin.onTaskStart(taskGroup, task);
            }
        }

        @Override
        public void onProgress(DownloadTaskGroup taskGroup, long currentOffset, long totalLength) {
            if (null != mOrigin) {
                mOrigin.onProgress(taskGroup, currentOffset, totalLength);
            }
        }

        @Override
        public void onProgressInPercent(DownloadTaskGroup taskGroup, int percentage) {
            if (null != mOrigin) {
                mOrigin.onProgressInPercent(taskGroup, percentage);
            }
        }

        @Override
        public void onTaskEnd(DownloadTaskGroup taskGroup, DownloadTask finishedTask,
                              DownloadEndCause cause, Throwable realCause) {
            if (null != mOrigin) {
                mOrigin.onTaskEnd(taskGroup, finishedTask, cause, realCause);
            }
        }

        @Override
        public boolean onTaskError(DownloadTask task, Throwable cause) {
            // With no user callback, a failure never cancels the group.
            return (null != mOrigin && mOrigin.onTaskError(task, cause));
        }

        @Override
        public void onTaskGroupEnd() {
            if (null != mOrigin) {
                mOrigin.onTaskGroupEnd();
            }
        }
    }

    /**
     * Callbacks for a group; a true result from onTaskError cancels the whole group after a task
     * fails.
     */
    public interface JadeDownloadGroupCallback {
        void onTaskGroupStart();

        void onTaskStart(DownloadTaskGroup taskGroup, DownloadTask task);

        void onProgress(DownloadTaskGroup taskGroup, long currentOffset, long totalLength);

        void onProgressInPercent(DownloadTaskGroup taskGroup, int percentage);

        void onTaskEnd(DownloadTaskGroup taskGroup, DownloadTask finishedTask,
                       DownloadEndCause cause, Throwable realCause);

        boolean onTaskError(DownloadTask task, Throwable cause);

        void onTaskGroupEnd();
    }
}
