package com.ralrivel.xueku1v1.host;

import com.liulishuo.okdownload.OkDownload;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric host: each test makes a new Application in the same JVM, so the singleton that the
 * previous one set is replaced instead of refused.
 */
@Implements(OkDownload.class)
public class ShadowOkDownload {
    @Implementation
    protected static void setSingletonInstance(OkDownload okDownload) {
        // This overwrites the instance the previous test's Application set. The real method
        // refuses a second instance, so every later test would fail at startup.
        ReflectionHelpers.setStaticField(OkDownload.class, "singleton", okDownload);
    }
}
