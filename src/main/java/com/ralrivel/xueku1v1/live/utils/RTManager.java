/*
 * Wraps one RtSdk real-time room session in a process-wide singleton that the UI drives step by
 * step. init stores the Context, join resolves the parameters through RtComp and then initialises
 * and joins the room, and the set*CallBack methods install SDK listeners that turn SDK events into
 * the app's IRoom* callbacks. Room data keys drive the local devices: being named in the rostrum
 * or an asker seat opens the mic and camera, and losing that seat closes them. Camera frames and
 * desktop-sharing frames share one GSGLVideoView, with isAsOpen choosing which source is drawn,
 * and release tears everything down, including the singleton.
 */
package com.ralrivel.xueku1v1.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralrivel.xueku1v1.live.callback.IRoomAsCallBack;
import com.ralrivel.xueku1v1.live.callback.IRoomChatCallBack;
import com.ralrivel.xueku1v1.live.callback.IRoomJoinCallBack;
import com.ralrivel.xueku1v1.live.callback.IRoomVideoCallBack;
import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.routine.GSCountDownInfo;
import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.LayoutInfo;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSGLVideoView;
import com.gensee.view.ILocalVideoView;

import java.util.Map;

public class RTManager {
    /**
     * Set to null by release, so a getInstance call after release builds a new manager with a new
     * RtSdk.
     */
    private static RTManager mInstance;
    private static String TAG = "RTManager";
    /**
     * Passed to RtComp by join and returned to the SDK from onGetContext, so init must run before
     * join.
     */
    private Context mContext;
    /**
     * Assigned only when onRoomJoin reports result 0; onRoomData compares seat values against its
     * id.
     */
    private UserInfo mSelf;
    private RtSdk mRtSdk = new RtSdk();
    /**
     * Kept so that release can detach its callback.
     */
    private RtComp mRtComp;

    /**
     * True only while this manager has opened the mic and camera for the rostrum, so a later
     * rostrum change closes them just once.
     */
    private boolean mUserRostrumOpen;
    private boolean mUserAskOpen;
    /**
     * The asker key this user holds, or empty; a zero on any other asker key leaves the devices
     * alone.
     */
    private String mUserAskRoom;
    /**
     * Set by onAsBegin and cleared by onAsEnd; it decides whether camera frames or shared-screen
     * frames reach mVideoView.
     */
    private boolean isAsOpen;
    /**
     * The getId() of the user whose video was last activated; only that user's onVideoLeave
     * reports the video as closed.
     */
    private long mTeacherId;
    /**
     * A single view fed by both the video callback and the desktop-sharing callback.
     */
    private GSGLVideoView mVideoView;

    /**
     * Double-checked lazy creation: the outer check skips the lock once an instance exists, and
     * the inner check stops two threads that both saw null from each creating a manager.
     */
    public static RTManager getInstance() {
        if (mInstance == null) {
            synchronized (RTManager.class) {
                if (mInstance == null) {
                    mInstance = new RTManager();
                }
            }
        }
        return mInstance;
    }

    private RTManager() {
    }

    public void init(Context context) {
        mContext = context;
    }

    public void setVideoView(GSGLVideoView videoView) {
        mVideoView = videoView;
    }

    public void setGSDocViewGx(GSDocViewGx gsDocViewGx) {
        if (mRtSdk != null) {
            mRtSdk.setGSDocViewGx(gsDocViewGx);
        }
    }

    public void setLocalVideoView(ILocalVideoView localVideoView) {
        if (mRtSdk != null) {
            mRtSdk.setLocalVideoView(localVideoView);
        }
    }

    /**
     * Joining is two-stage: RtComp resolves initParam into a string, then onInited feeds it to
     * joinRoom. An error from RtComp reaches the callback as a failed init.
     */
    public void join(InitParam initParam, final IRoomJoinCallBack callBack) {
        // Each call builds a new RtComp and replaces the previous reference, which release later
        // detaches.
        mRtComp = new RtComp(mContext, new RtComp.Callback() {
            @Override
            public void onInited(String param) {
                if (mRtSdk != null) {
                    joinRoom(param, callBack);
                }
            }

            @Override
            public void onErr(int i) {
                if (callBack != null) {
                    callBack.onInit(false);
                }
            }
        });
        // Starts the asynchronous resolve; the outcome arrives later in onInited or onErr, never
        // as a return value.
        mRtComp.initWithGensee(initParam);
    }

    /**
     * Initialises the SDK with an empty first argument and the resolved string. The app callback
     * hears onInit before the join request goes out, and the join outcome arrives later through
     * onRoomJoin.
     */
    private void joinRoom(String param, final IRoomJoinCallBack callBack) {
        mRtSdk.initWithParam("", param, new IRoomCallBack() {
            @Override
            public void onInit(boolean isSuccess) {
                if (callBack != null) {
                    callBack.onInit(isSuccess);
                }
                if (isSuccess) {
                    // The task result is ignored; success or failure of the join is observed only
                    // through onRoomJoin.
                    mRtSdk.join(new OnTaskRet() {
                        @Override
                        public void onTaskRet(boolean b, int i, String s) {

                        }
                    });
                }
            }

            @Override
            public void onRoomJoin(int result, UserInfo userInfo, boolean living) {
                if (callBack != null) {
                    callBack.onRoomJoin(result, userInfo, living);
                }
                // Only a zero result stores the user, and the seat checks in onRoomData rely on
                // that stored id.
                if (result == 0) {
                    mSelf = userInfo;
                }
            }

            @Override
            public void onRoomReconnecting() {

            }

            @Override
            public void onRoomLeave(int reason) {
                if (callBack != null) {
                    callBack.onRoomLeave(reason);
                }
            }

            @Override
            public Context onGetContext() {
                return mContext;
            }

            @Override
            public void onLayoutSync(LayoutInfo layoutInfo) {

            }

            @Override
            public void OnUpgradeNotify(String s) {

            }

            @Override
            public void onFreeMode(boolean b) {

            }

            @Override
            public void onJoin(boolean b) {

            }

            @Override
            public void onChatMode(int chatMode) {
                if (callBack != null) {
                    callBack.onChatMode(chatMode);
                }
            }

            @Override
            public void onRoomPublish(State state) {
                if (callBack != null) {
                    callBack.onRoomPublish(state);
                }
            }

            @Override
            public ServiceType getServiceType() {
                return null;
            }

            @Override
            public void onNetworkReport(byte b) {

            }

            @Override
            public void onLottery(byte b, String s) {

            }

            @Override
            public void onRandomSelect(byte b, String s) {

            }

            @Override
            public void onLessonTimerPaused(boolean b) {

            }

            @Override
            public void onLessonTimerStart(long l) {

            }

            @Override
            public void onLiveInfo(LiveInfo liveInfo) {

            }

            @Override
            public void onNetworkBandwidth(int i, int i1) {

            }

            @Override
            public void onRoomBroadcastCmd(Map map) {

            }

            @Override
            public void onRoomBroadcastMsg(String s) {

            }

            @Override
            public void onRoomClassAlarm(int i) {

            }

            @Override
            public void onRoomCountDown(GSCountDownInfo gsCountDownInfo) {

            }

            @Override
            public void onRoomData(String s, String s1) {

            }

            @Override
            public void onRoomData(String key, long value) {
                // Keys other than the listed ones fall through and are ignored. Example for
                // "user.rostrum": a value equal to our id opens mic and camera and reports true;
                // another value while mUserRostrumOpen is true closes them and reports false;
                // another value while it is false does nothing.
                switch (key) {
                    //判断是否能够上台
                    case "user.rostrum":
                        if (value == mSelf.getId()) {
                            mUserRostrumOpen = true;
                            mRtSdk.audioOpenMic(null);
                            mRtSdk.videoOpenCamera(null);
                            if (callBack != null) {
                                callBack.onUserRostrum(true);
                            }
                        } else {
                            if (mUserRostrumOpen) {
                                mUserRostrumOpen = false;
                                mRtSdk.audioCloseMic(null);
                                mRtSdk.videoCloseCamera(null);
                                if (callBack != null) {
                                    callBack.onUserRostrum(false);
                                }
                            }
                        }
                        break;
                    //判断是否占用提问席位，值为0表示该席位已空出
                    case "user.asker":
                    case "user.asker.1":
                    case "user.asker.2":
                    case "user.asker.3":
                        // All four asker keys share this logic. Example: holding "user.asker.2", a
                        // 0 on "user.asker.1" is ignored because the key differs, while a 0 on
                        // "user.asker.2" closes mic and camera and reports false. Another user's
                        // id on our key also changes nothing.
                        if (value == mSelf.getId()) {
                            mUserAskOpen = true;
                            mUserAskRoom = key;
                            mRtSdk.audioOpenMic(null);
                            mRtSdk.videoOpenCamera(null);
                            if (callBack != null) {
                                callBack.onUserAsk(true);
                            }
                        } else if (value == 0 && !TextUtils.isEmpty(mUserAskRoom) && mUserAskRoom.equals(key)) {
                            if (mUserAskOpen) {
                                mUserAskOpen = false;
                                mUserAskRoom = "";
                                mRtSdk.audioCloseMic(null);
                                mRtSdk.videoCloseCamera(null);
                                if (callBack != null) {
                                    callBack.onUserAsk(false);
                                }
                            }
                        }
                        break;
                    //标注是否开放，值为1表示开放
                    case "asker.anno":
                        // Any value other than 1, including 0, reports the mark as disabled.
                        if (callBack != null) {
                            if (value == 1) {
                                callBack.onMarkEnable(true);
                            } else {
                                callBack.onMarkEnable(false);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onSettingSet(String s, String s1) {

            }

            @Override
            public void onSettingSet(String s, int i) {

            }

            @Override
            public String onSettingQuery(String s) {
                return null;
            }

            @Override
            public int onSettingQuery(String s, int i) {
                return 0;
            }

            @Override
            public void onRoomHandup(long l, String s) {

            }

            @Override
            public void onRoomHanddown(long l) {

            }

            @Override
            public void onRoomLock(boolean b) {

            }

            @Override
            public void onRoomRecord(State state) {

            }

            @Override
            public void onRoomPresentorChanged(long l) {

            }

            @Override
            public void onRoomPhoneServiceStatus(boolean b) {

            }

            @Override
            public void onRoomPhoneCallingStatus(String s, int i, int i1) {

            }

            @Override
            public void onRoomUserJoin(UserInfo userInfo) {

            }

            @Override
            public void onRoomUserUpdate(UserInfo userInfo) {

            }

            @Override
            public void onRoomUserLeave(UserInfo userInfo) {

            }

            @Override
            public void onRoomRollcall(int i) {

            }

            @Override
            public void onRoomRollcallAck(long l) {

            }

            @Override
            public void onRoomWebLayoutChange(int i) {

            }

            @Override
            public void onRoomResponsderInfo(GSResponderInfo gsResponderInfo) {

            }
        });
    }

    /**
     * Installs the SDK video listener; camera frames and teacher video state reach the given
     * callback through it.
     */
    public void setVideoCallBack(final IRoomVideoCallBack callBack) {
        mRtSdk.setVideoCallBack(new IVideoCallBack() {
            @Override
            public void onVideoUndisplay(long l) {

            }

            @Override
            public void onVideoDisplay(UserInfo userInfo) {

            }

            @Override
            public void onVideoDataRender(long userId, int width, int height, int frameFormat, float displayRatio, byte[] data) {
                // Frames are dropped while no view has been set.
                if (mVideoView != null) {
                    // 桌面共享期间不渲染视频帧
                    if (!isAsOpen) {
                        mVideoView.onReceiveFrame(data, width, height);
                    }
                }
            }

            @Override
            public void onVideoCameraAvailiable(boolean b) {

            }

            @Override
            public void onVideoCameraOpened() {

            }

            @Override
            public void onVideoCameraClosed() {

            }

            @Override
            public void onVideoJoinConfirm(boolean b) {

            }

            @Override
            public void onVideoJoin(UserInfo userInfo) {

            }

            // Only the displayed teacher leaving video reports video closed.
            @Override
            public void onVideoLeave(long userId) {
                if (callBack != null && userId == mTeacherId) {
                    callBack.onVideoOpen(false);
                }
            }

            @Override
            public void onVideoActived(UserInfo userInfo, boolean active) {
                // Activation records getId() as the teacher, asks the SDK to display by
                // getUserId(), and reports the video open; deactivation only undisplays and
                // reports nothing, since closure is reported from onVideoLeave.
                if (active) {
                    mTeacherId = userInfo.getId();
                    displayVideo(userInfo.getUserId());
                    if (callBack != null) {
                        callBack.onVideoOpen(true);
                    }
                } else {
                    unDisplayVideo(userInfo.getUserId());
                }
            }
        });
    }

    /**
     * Requests display of one user's video; the task result is ignored, and frames then arrive in
     * onVideoDataRender.
     */
    private void displayVideo(long id) {
        if (mRtSdk != null) {
            mRtSdk.displayVideo(id, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {

                }
            });
        }
    }

    /**
     * Stops display of one user's video; the task result is ignored.
     */
    private void unDisplayVideo(long id) {
        if (mRtSdk != null) {
            mRtSdk.unDisplayVideo(id, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {

                }
            });
        }
    }

    /**
     * Registers an audio listener whose handlers all do nothing and whose onGetContext returns
     * null.
     */
    public void setAudioCallBack() {
        mRtSdk.setAudioCallback(new IAudioCallBack() {
            @Override
            public void onAudioMicAvailable(boolean b) {

            }

            @Override
            public void onAudioMicOpened() {

            }

            @Override
            public void onAudioMicClosed() {

            }

            @Override
            public void onAudioSpeakerOpened() {

            }

            @Override
            public void onAudioSpeakerClosed() {

            }

            @Override
            public void onAudioLevel(int i, long l) {

            }

            @Override
            public void onAudioJoinConfirm(boolean b) {

            }

            @Override
            public Context onGetContext() {
                return null;
            }
        });
    }

    /**
     * Installs the desktop-sharing listener; its begin and end events flip isAsOpen, which the
     * video listener also reads.
     */
    public void setAsCallBack(final IRoomAsCallBack callBack) {
        mRtSdk.setAsCallBack(new IAsCallBack() {
            @Override
            public void onAsData(byte[] data, int width, int height) {
                if (mVideoView != null) {
                    // 仅在桌面共享期间渲染共享画面
                    if (isAsOpen) {
                        mVideoView.onReceiveFrame(data, width, height);
                    }
                }
            }

            @Override
            public void onAsBegin(long l) {
                // Switches mVideoView from camera frames to shared-screen frames before telling
                // the UI that sharing has started.
                isAsOpen = true;
                if (callBack != null) {
                    callBack.onDesktopSharingOpen(true);
                }
            }

            @Override
            public void onAsEnd() {
                // Switches mVideoView back to camera frames.
                isAsOpen = false;
                if (callBack != null) {
                    callBack.onDesktopSharingOpen(false);
                }
            }

            @Override
            public void onDsBegin(long l) {

            }

            @Override
            public void onDsEnd() {

            }

            @Override
            public void onAsJoinConfirm(boolean b) {

            }
        });
    }

    /**
     * Installs the chat listener; both the join confirmation and later enable changes reach the
     * app as onChatEnable.
     */
    public void setChatCallBack(final IRoomChatCallBack callBack) {
        mRtSdk.setChatCallback(new IChatCallBack() {
            @Override
            public void onChatMessage(ChatMsg chatMsg) {
                if (callBack != null) {
                    callBack.onChatMessage(chatMsg);
                }
            }

            @Override
            public void onChatJoinConfirm(boolean enable) {
                if (callBack != null) {
                    callBack.onChatEnable(enable);
                }
            }

            @Override
            public void onChatEnable(boolean enable) {
                if (callBack != null) {
                    callBack.onChatEnable(enable);
                }
            }

            @Override
            public void onChatCensor(long l, String s) {

            }
        });
    }

    /**
     * Gives callers direct access to the shared SDK, which is the same instance the callbacks here
     * use.
     */
    public RtSdk getRtSdk() {
        return mRtSdk;
    }

    /**
     * Leaves the room with false as the first argument and ignores the task result; the SDK and
     * singleton stay alive until release.
     */
    public void leave() {
        if (mRtSdk != null) {
            mRtSdk.leave(false, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {

                }
            });
        }
    }

    /**
     * Tears down in order: detach and drop RtComp, close mic and camera, release the SDK, then
     * clear the singleton.
     */
    public void release() {
        if (mRtComp != null) {
            mRtComp.setCallback(null);
            mRtComp = null;
        }
        if (mRtSdk != null) {
            mRtSdk.audioCloseMic(null);
            mRtSdk.videoCloseCamera(null);
            mRtSdk.release(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean b, int i, String s) {

                }
            });
        }
        // Callers still holding this manager keep a released SDK; getInstance afterwards creates a
        // new manager.
        if (mInstance != null) {
            mInstance = null;
        }
    }

}
