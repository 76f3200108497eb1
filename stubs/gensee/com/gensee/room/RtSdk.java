/*
 * Stand-in for the live-class SDK (com.gensee), a vendor video service and renderer that no
 * registry serves. Only the members the app calls; see RtSdk for what the stand-in room does.
 */
package com.gensee.room;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.entity.ChatMsg;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.ILocalVideoView;

/**
 * The stand-in room: initWithParam reads the join string from RtComp and answers onInit; join
 * answers onRoomJoin with the student's own user info, the running class state and chat
 * enabled; a public chat message is relayed back through the chat callback with its sender;
 * leave answers onRoomLeave. Callbacks arrive on the main looper.
 */
public class RtSdk {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IRoomCallBack roomCallBack;
    private IChatCallBack chatCallBack;
    private IAudioCallBack audioCallBack;
    private IVideoCallBack videoCallBack;
    private UserInfo self;
    private boolean joined;

    public void setGSDocViewGx(GSDocViewGx view) {
    }

    public void setLocalVideoView(ILocalVideoView view) {
    }

    public void setVideoCallBack(IVideoCallBack callBack) {
        videoCallBack = callBack;
    }

    public void setAudioCallback(IAudioCallBack callBack) {
        audioCallBack = callBack;
    }

    public void setAsCallBack(IAsCallBack callBack) {
    }

    public void setChatCallback(IChatCallBack callBack) {
        chatCallBack = callBack;
    }

    public boolean initWithParam(String url, String param, final IRoomCallBack callBack) {
        roomCallBack = callBack;
        Uri uri = Uri.parse("gensee://room?" + param);
        String userId = uri.getQueryParameter("userId");
        final boolean ok = uri.getQueryParameter("number") != null && userId != null;
        if (ok) {
            long id = Long.parseLong(userId);
            self = new UserInfo(id, id, uri.getQueryParameter("nickName"));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onInit(ok);
            }
        });
        return ok;
    }

    public boolean join(final OnTaskRet ret) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (roomCallBack == null || self == null) {
                    done(ret, false);
                    return;
                }
                joined = true;
                roomCallBack.onRoomJoin(0, self, true);
                roomCallBack.onRoomPublish(new State(1));
                if (chatCallBack != null) {
                    chatCallBack.onChatJoinConfirm(true);
                }
                done(ret, true);
            }
        });
        return true;
    }

    public boolean chatWithPublic(final ChatMsg msg, final OnTaskRet ret) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!joined) {
                    done(ret, false);
                    return;
                }
                msg.setSender(self.getName());
                msg.setSenderId(self.getUserId());
                if (chatCallBack != null) {
                    chatCallBack.onChatMessage(msg);
                }
                done(ret, true);
            }
        });
        return true;
    }

    public boolean audioOpenMic(OnTaskRet ret) {
        if (audioCallBack != null) audioCallBack.onAudioMicOpened();
        done(ret, true);
        return true;
    }

    public boolean audioCloseMic(OnTaskRet ret) {
        if (audioCallBack != null) audioCallBack.onAudioMicClosed();
        done(ret, true);
        return true;
    }

    public boolean videoOpenCamera(OnTaskRet ret) {
        if (videoCallBack != null) videoCallBack.onVideoCameraOpened();
        done(ret, true);
        return true;
    }

    public boolean videoCloseCamera(OnTaskRet ret) {
        if (videoCallBack != null) videoCallBack.onVideoCameraClosed();
        done(ret, true);
        return true;
    }

    public boolean displayVideo(long userId, OnTaskRet ret) {
        done(ret, joined);
        return joined;
    }

    public boolean unDisplayVideo(long userId, OnTaskRet ret) {
        done(ret, joined);
        return joined;
    }

    public boolean leave(boolean endRoom, final OnTaskRet ret) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean was = joined;
                joined = false;
                if (was && roomCallBack != null) {
                    roomCallBack.onRoomLeave(0);
                }
                done(ret, was);
            }
        });
        return true;
    }

    public boolean release(OnTaskRet ret) {
        joined = false;
        roomCallBack = null;
        chatCallBack = null;
        audioCallBack = null;
        videoCallBack = null;
        done(ret, true);
        return true;
    }

    private static void done(OnTaskRet ret, boolean ok) {
        if (ret != null) {
            ret.onTaskRet(ok, 0, ok ? "" : "not joined");
        }
    }
}
