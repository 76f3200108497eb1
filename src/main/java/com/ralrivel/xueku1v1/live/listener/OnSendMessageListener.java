/*
 * Hands typed chat text to its owner; RTLiveActivity sends it to the whole room.
 */
package com.ralrivel.xueku1v1.live.listener;

/**
 * 发送聊天消息
 */
public interface OnSendMessageListener {
    void onSendMessage(String message);
}
