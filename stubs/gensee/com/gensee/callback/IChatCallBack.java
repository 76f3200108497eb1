/*
 * Stand-in for the live-class SDK (com.gensee), a vendor video service and renderer that no
 * registry serves. Only the members the app calls; see RtSdk for what the stand-in room does.
 */
package com.gensee.callback;

import com.gensee.entity.ChatMsg;

public interface IChatCallBack {
    void onChatMessage(ChatMsg msg);

    void onChatJoinConfirm(boolean confirm);

    void onChatEnable(boolean enable);

    void onChatCensor(long id, String text);
}
