/*
 * Stand-in for the live-class SDK (com.gensee), a vendor video service and renderer that no
 * registry serves. Only the members the app calls; see RtSdk for what the stand-in room does.
 */
package com.gensee.view;

import android.content.Context;
import android.view.View;

import com.gensee.media.IVideoIndication;

/** Placeholder for the teacher's video: a plain area in its default colour. */
public class GSGLVideoView extends View {

    public GSGLVideoView(Context context) {
        super(context);
    }

    public void setDefColor(int color) {
        setBackgroundColor(color);
    }

    public void setRenderMode(IVideoIndication.RenderMode mode) {
    }

    public void onReceiveFrame(byte[] data, int width, int height) {
    }

    public void onDestroy() {
    }
}
