package net.ralrivel.aedu.exceptions;

/**
 * Transfer a exception that contain custom message
 * except contain standard exceptional information
 *
 * @see java.lang.RuntimeException
 */
public class Exception extends RuntimeException {

    public Exception() {
    }

    public Exception(String detailMessage) {
        super(detailMessage);
    }

    public Exception(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public Exception(Throwable throwable) {
        super(throwable);
    }

    public Exception(String detailMessage, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        super(detailMessage, throwable, enableSuppression, writableStackTrace);
    }
}
