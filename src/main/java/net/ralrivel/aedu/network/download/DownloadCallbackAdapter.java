/*
 * Gives DownloadCallback implementations empty retry, connected and progress handlers, so a
 * subclass supplies only taskStart and taskEnd.
 */
package net.ralrivel.aedu.network.download;

public abstract class DownloadCallbackAdapter implements DownloadCallback {
    @Override
    public void retry(DownloadTask task, DownloadResumeFailedCause cause) {
    }

    @Override
    public abstract void taskStart(DownloadTask task);

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
    }

    /**
     * Start and end stay abstract; the other events are ignored unless overridden.
     */
    @Override
    public abstract void taskEnd(DownloadTask task, DownloadEndCause cause, Throwable realCause);
}
