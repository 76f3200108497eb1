/*
 * Mirrors okdownload's end causes; parse matches by constant name, so valueOf throws
 * IllegalArgumentException for any name not listed here.
 */
package net.ralrivel.aedu.network.download;

import com.liulishuo.okdownload.core.cause.EndCause;

/**
 * 下载结束原因，对应 okdownload 的 {@link EndCause}
 */
public enum DownloadEndCause {
    COMPLETED, ERROR, CANCELED, FILE_BUSY, SAME_TASK_BUSY, PRE_ALLOCATE_FAILED;

    public static DownloadEndCause parse(EndCause cause) {
        return valueOf(cause.name());
    }
}
