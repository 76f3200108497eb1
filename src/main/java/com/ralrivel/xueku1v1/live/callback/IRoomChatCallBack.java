/*
 * Receives live-room chat messages and changes to whether chat is enabled.
 */
package com.ralrivel.xueku1v1.live.callback;

import com.gensee.entity.ChatMsg;

public interface IRoomChatCallBack {

    void onChatMessage(ChatMsg chatMsg);

    void onChatEnable(boolean isChatEnable);
}
