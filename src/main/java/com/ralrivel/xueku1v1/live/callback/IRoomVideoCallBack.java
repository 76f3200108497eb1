/*
 * Reports whether the live room's video was opened or closed.
 */
package com.ralrivel.xueku1v1.live.callback;

public interface IRoomVideoCallBack {

    void onVideoOpen(boolean isOpen);
}
