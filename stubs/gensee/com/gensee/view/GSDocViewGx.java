/*
 * Stand-in for the live-class SDK (com.gensee), a vendor video service and renderer that no
 * registry serves. Only the members the app calls; see RtSdk for what the stand-in room does.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.gensee.doc.CtrlMode;
import com.gensee.doc.DrawMode;
import com.gensee.doc.LINE_SIZE;

/** Placeholder for the courseware view: a plain white area; marking settings are only kept. */
public class GSDocViewGx extends View {
    private CtrlMode ctrlMode = CtrlMode.SIGHT;

    public GSDocViewGx(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public void setPaintColor(int color) {
    }

    public void setStrokeWidth(LINE_SIZE size) {
    }

    public void setAnnoMakeType(DrawMode mode) {
    }

    public void setCtrlMode(CtrlMode mode) {
        ctrlMode = mode;
    }

    public CtrlMode getCtrlMode() {
        return ctrlMode;
    }

    public void undo(long userId) {
    }

    public void destroy() {
    }
}
