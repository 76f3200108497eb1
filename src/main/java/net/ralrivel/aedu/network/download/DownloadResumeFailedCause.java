/*
 * Mirrors okdownload's resume failure causes by constant name; valueOf throws
 * IllegalArgumentException for a name not listed, and a null cause fails on name().
 */
package net.ralrivel.aedu.network.download;

import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

/**
 * 断点续传失败原因，对应 okdownload 的 {@link ResumeFailedCause}
 */
public enum DownloadResumeFailedCause {
    INFO_DIRTY, FILE_NOT_EXIST, OUTPUT_STREAM_NOT_SUPPORT, RESPONSE_ETAG_CHANGED, RESPONSE_PRECONDITION_FAILED,
    RESPONSE_CREATED_RANGE_NOT_FROM_0, RESPONSE_RESET_RANGE_NOT_FROM_0, CONTENT_LENGTH_CHANGED;

    public static DownloadResumeFailedCause parse(ResumeFailedCause cause) {
        return valueOf(cause.name());
    }
}
