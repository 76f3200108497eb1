/*
 * Stand-in for the live-class SDK (com.gensee), a vendor video service and renderer that no
 * registry serves. Only the members the app calls; see RtSdk for what the stand-in room does.
 */
package com.gensee.callback;

import android.content.Context;

import com.gensee.common.ServiceType;
import com.gensee.entity.LiveInfo;
import com.gensee.routine.GSCountDownInfo;
import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.LayoutInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;

import java.util.Map;

public interface IRoomCallBack {
    void onInit(boolean result);

    void onRoomJoin(int result, UserInfo self, boolean living);

    void onRoomReconnecting();

    void onRoomLeave(int reason);

    Context onGetContext();

    void onLayoutSync(LayoutInfo layoutInfo);

    void OnUpgradeNotify(String url);

    void onFreeMode(boolean free);

    void onJoin(boolean join);

    void onChatMode(int mode);

    void onRoomPublish(State state);

    ServiceType getServiceType();

    void onNetworkReport(byte level);

    void onLottery(byte cmd, String info);

    void onRandomSelect(byte cmd, String info);

    void onLessonTimerPaused(boolean paused);

    void onLessonTimerStart(long time);

    void onLiveInfo(LiveInfo liveInfo);

    void onNetworkBandwidth(int up, int down);

    void onRoomBroadcastCmd(Map cmd);

    void onRoomBroadcastMsg(String msg);

    void onRoomClassAlarm(int alarm);

    void onRoomCountDown(GSCountDownInfo info);

    void onRoomData(String key, String value);

    void onRoomData(String key, long value);

    void onSettingSet(String key, String value);

    void onSettingSet(String key, int value);

    String onSettingQuery(String key);

    int onSettingQuery(String key, int defValue);

    void onRoomHandup(long userId, String data);

    void onRoomHanddown(long userId);

    void onRoomLock(boolean lock);

    void onRoomRecord(State state);

    void onRoomPresentorChanged(long userId);

    void onRoomPhoneServiceStatus(boolean status);

    void onRoomPhoneCallingStatus(String number, int duration, int status);

    void onRoomUserJoin(UserInfo user);

    void onRoomUserUpdate(UserInfo user);

    void onRoomUserLeave(UserInfo user);

    void onRoomRollcall(int timeout);

    void onRoomRollcallAck(long userId);

    void onRoomWebLayoutChange(int layout);

    void onRoomResponsderInfo(GSResponderInfo info);
}
