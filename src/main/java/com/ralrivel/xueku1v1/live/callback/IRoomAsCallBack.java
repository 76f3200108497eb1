/*
 * Reports desktop sharing in the live room opening or closing.
 */
package com.ralrivel.xueku1v1.live.callback;

public interface IRoomAsCallBack {

    void onDesktopSharingOpen(boolean isOpen);
}
