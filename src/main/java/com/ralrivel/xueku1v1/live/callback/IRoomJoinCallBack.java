/*
 * Live-room lifecycle events: init result, join code with user and live status, publish state,
 * leave reason, ask and rostrum changes, chat mode, and mark permission.
 */
package com.ralrivel.xueku1v1.live.callback;

import com.gensee.routine.State;
import com.gensee.routine.UserInfo;

public interface IRoomJoinCallBack {
    void onInit(boolean isSuccess);

    void onRoomJoin(int code, UserInfo userInfo, boolean living);

    void onRoomPublish(State state);

    void onRoomLeave(int reason);

    void onUserAsk(boolean isAsk);

    void onUserRostrum(boolean isRostrum);

    void onChatMode(int chatMode);

    void onMarkEnable(boolean enable);
}
