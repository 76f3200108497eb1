/*
 * Stand-in for the live-class SDK (com.gensee), a vendor video service and renderer that no
 * registry serves. Only the members the app calls; see RtSdk for what the stand-in room does.
 */
package com.gensee.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;

/** Resolves an InitParam into the join string RtSdk.initWithParam takes; a room needs a domain and a number. */
public class RtComp {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;

    public RtComp(Context context, Callback callback) {
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void initWithGensee(final InitParam param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(param.getDomain()) || TextUtils.isEmpty(param.getNumber())) {
                    callback.onErr(-1);
                    return;
                }
                callback.onInited(new Uri.Builder()
                        .appendQueryParameter("domain", param.getDomain())
                        .appendQueryParameter("number", param.getNumber())
                        .appendQueryParameter("nickName", param.getNickName())
                        .appendQueryParameter("userId", String.valueOf(param.getUserId()))
                        .build().getEncodedQuery());
            }
        });
    }

    public interface Callback {
        void onInited(String param);

        void onErr(int errCode);
    }
}
