package com.ralrivel.xueku1v1.host;

import net.ralrivel.aedu.exceptions.ExceptionManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host: the crash handler is installed as the app does it, but its
 * {@code while(true) Looper.loop()} takeover of the main looper, which never returns under the
 * paused looper, is skipped.
 */
@Implements(ExceptionManager.class)
public class ShadowExceptionManager {
    /**
     * Does nothing, so installing the handler returns; the real loop would never return under the
     * paused looper.
     */
    @Implementation
    protected static void restartLooper() {
    }
}
