package com.ralrivel.xueku1v1.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host: stands in for the X5 core that the TBS SDK loads at run time, a renderer these
 * machines lack. Initialising reports the core ready, as a device with it does.
 */
@Implements(QbSdk.class)
public class ShadowQbSdk {
    @Implementation
    protected static void initX5Environment(Context context, final QbSdk.PreInitCallback callback) {
        // Posted, not called directly, so the callbacks run on the main looper after this returns,
        // at the next idle or pump. The core reports ready first, then the view reports success.
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(true);
        });
    }
}
