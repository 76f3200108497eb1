/*
 * Stand-in for the live-class SDK (com.gensee), a vendor video service and renderer that no
 * registry serves. Only the members the app calls; see RtSdk for what the stand-in room does.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Placeholder for the student's own camera: a plain dark area. */
public class LocalVideoViewEx extends View implements ILocalVideoView {

    public LocalVideoViewEx(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void doCameraSwitch() {
    }

    public void release() {
    }
}
