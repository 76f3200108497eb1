/*
 * Stand-in for the live-class SDK (com.gensee), a vendor video service and renderer that no
 * registry serves. Only the members the app calls; see RtSdk for what the stand-in room does.
 */
package com.gensee.callback;

public interface IAsCallBack {
    void onAsData(byte[] data, int width, int height);

    void onAsBegin(long owner);

    void onAsEnd();

    void onDsBegin(long owner);

    void onDsEnd();

    void onAsJoinConfirm(boolean confirm);
}
