/*
 * Immutable pair of sender name and message text for one chat row; RTLiveActivity builds one for
 * each incoming SDK message.
 */
package com.ralrivel.xueku1v1.live.adapter;

/**
 * 聊天列表中的一条消息
 */
public class ChatVO {
    private final String name;
    private final String message;

    public ChatVO(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
