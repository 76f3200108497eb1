/*
 * Runs a live class screen. initView wires the start and menu views to the RTManager singleton,
 * builds join parameters from the launch extras, shows the loading dialog and joins. Room
 * callbacks are mostly posted to the UI thread before they touch views or dialogs. Join results
 * close the loading dialog and toast on failure, and a stopped publish state shows the class-over
 * dialog. Leaving needs confirmation, and onDestroy releases the views and then the manager.
 */
package com.ralrivel.xueku1v1.live.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.ralrivel.xueku1v1.live.R;
import com.ralrivel.xueku1v1.live.adapter.ChatVO;
import com.ralrivel.xueku1v1.live.callback.IRoomAsCallBack;
import com.ralrivel.xueku1v1.live.callback.IRoomChatCallBack;
import com.ralrivel.xueku1v1.live.callback.IRoomJoinCallBack;
import com.ralrivel.xueku1v1.live.callback.IRoomVideoCallBack;
import com.ralrivel.xueku1v1.live.dialog.RTLiveBackDialog;
import com.ralrivel.xueku1v1.live.dialog.RTLiveClassOverDialog;
import com.ralrivel.xueku1v1.live.dict.RTLiveStateEnum;
import com.ralrivel.xueku1v1.live.listener.OnSendMessageListener;
import com.ralrivel.xueku1v1.live.utils.RTManager;
import com.ralrivel.xueku1v1.live.widget.RTLiveGestureView;
import com.ralrivel.xueku1v1.live.widget.RTLiveMenuView;
import com.ralrivel.xueku1v1.live.widget.RTLiveStartView;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.loading.XueKuLoadingDialog;

import net.ralrivel.aedu.mvp.IMvpPresenter;
import net.ralrivel.aedu.mvp.IMvpView;

import java.util.UUID;

/**
 * 直播课堂：按 extras 加入房间，课件、老师视频、聊天与菜单
 */
public class RTLiveActivity extends BaseActivity<IMvpView, IMvpPresenter> implements IMvpView, IRoomJoinCallBack,
        IRoomChatCallBack, IRoomVideoCallBack, IRoomAsCallBack, RTLiveMenuView.OnMenuClickListener,
        OnSendMessageListener, RTLiveGestureView.onGestureListener {
    /**
     * Intent extra keys read in initView; whoever starts this screen must put its values under
     * these exact keys.
     */
    public static final String DOMAIN = "domain";
    public static final String ROOM_NUMBER = "roomNumber";
    public static final String NICK_NAME = "nickName";
    public static final String JOIN_PWD = "joinPwd";
    /**
     * When present, the value must be a decimal number in string form, because it goes through
     * Long.parseLong.
     */
    public static final String USER_ID = "userId";
    /**
     * Only the text training, in any letter case, selects the training service; any other value,
     * or none, selects webcast.
     */
    public static final String SERVICE_TYPE = "serviceType";
    public static final String TITLE = "title";

    private RTLiveStartView mStartView;
    private RTLiveMenuView mMenuView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rt_live);
    }

    @Override
    protected void initView(View contentView) {
        mStartView = contentView.findViewById(R.id.view_rt_live_start);
        mMenuView = contentView.findViewById(R.id.view_rt_live_menu);
        ((RTLiveGestureView) contentView.findViewById(R.id.view_rt_live_gesture)).setOnGestureListener(this);
        mMenuView.setTitle(getIntent().getStringExtra(TITLE));
        // Starts as not started until the first publish callback reports a state.
        mMenuView.setState(RTLiveStateEnum.NO_START);
        mMenuView.setOnMenuClickListener(this);
        mMenuView.setOnSendMessageListener(this);
        mStartView.setOnSendMessageListener(this);
        // The on-screen back button reuses onBackPressed, so it asks for confirmation too.
        mMenuView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mStartView.fastLoadView();
        // Views and callbacks are all attached to the manager before join is called at the end of
        // this method.
        RTManager manager = RTManager.getInstance();
        manager.init(this);
        manager.setVideoView(mStartView.getVideoView());
        manager.setGSDocViewGx(mStartView.getDocView());
        manager.setLocalVideoView(mStartView.getLocalVideoView());
        manager.setVideoCallBack(this);
        manager.setAsCallBack(this);
        manager.setChatCallBack(this);
        manager.setAudioCallBack();

        InitParam param = new InitParam();
        param.setDomain(getIntent().getStringExtra(DOMAIN));
        param.setNumber(getIntent().getStringExtra(ROOM_NUMBER));
        param.setNickName(getIntent().getStringExtra(NICK_NAME));
        param.setJoinPwd(getIntent().getStringExtra(JOIN_PWD));
        String userId = getIntent().getStringExtra(USER_ID);
        // An empty or missing id becomes 0; for example "1024" becomes 1024L.
        param.setUserId(TextUtils.isEmpty(userId) ? 0 : Long.parseLong(userId));
        // Calling equalsIgnoreCase on the literal is null-safe, so a missing extra falls back to
        // WEBCAST.
        param.setServiceType("training".equalsIgnoreCase(getIntent().getStringExtra(SERVICE_TYPE))
                ? ServiceType.TRAINING : ServiceType.WEBCAST);
        // The dialog stays up until onRoomJoin or a failed onInit dismisses it; onDestroy
        // dismisses it as well.
        XueKuLoadingDialog.show(this);
        manager.join(param, this);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly: the room is left and the screen finished only from the
        // dialog's back action.
        new RTLiveBackDialog(this, new RTLiveBackDialog.OnBackClickListener() {
            @Override
            public void onBack(Dialog dialog) {
                dialog.dismiss();
                // The room is left before finish, so the session ends before teardown starts.
                RTManager.getInstance().leave();
                finish();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // Covers the case where the screen closes while a join is still pending.
        XueKuLoadingDialog.dismiss();
        mStartView.release();
        mMenuView.release();
        // The manager is released after the views, and the base class tears down last.
        RTManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onInit(final boolean isSuccess) {
        // Posted to the UI thread before it touches the dialog or a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A successful init does nothing here; the loading dialog waits for onRoomJoin.
                if (!isSuccess) {
                    XueKuLoadingDialog.dismiss();
                    ToastUtils.show("进入课堂失败");
                }
            }
        });
    }

    @Override
    public void onRoomJoin(final int code, final UserInfo userInfo, boolean living) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XueKuLoadingDialog.dismiss();
                // Code 0 means joined and hands the user info to the start view; any other code
                // only toasts, and the screen stays open.
                if (code == 0) {
                    mStartView.setUserInfo(userInfo);
                } else {
                    ToastUtils.show("进入课堂失败");
                }
            }
        });
    }

    @Override
    public void onRoomPublish(final State state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Maps the raw SDK value through RTLiveStateEnum.parse: 1 or 3 gives START, 2
                // gives STOP, and any other value gives NO_START.
                RTLiveStateEnum liveState = RTLiveStateEnum.parse(state.getValue());
                mMenuView.setState(liveState);
                // The isFinishing check keeps the class-over dialog off a screen that is already
                // closing.
                if (liveState == RTLiveStateEnum.STOP && !isFinishing()) {
                    new RTLiveClassOverDialog(RTLiveActivity.this).show();
                }
            }
        });
    }

    /**
     * Leave events are ignored; leaving is handled from the back dialog.
     */
    @Override
    public void onRoomLeave(int reason) {
    }

    @Override
    public void onUserAsk(final boolean isAsk) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStartView.setUserAsk(isAsk);
            }
        });
    }

    @Override
    public void onUserRostrum(final boolean isRostrum) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStartView.setUserRostrum(isRostrum);
            }
        });
    }

    /**
     * Chat mode changes are ignored.
     */
    @Override
    public void onChatMode(int chatMode) {
    }

    @Override
    public void onMarkEnable(final boolean enable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStartView.setMarkEnable(enable);
            }
        });
    }

    @Override
    public void onChatMessage(final ChatMsg chatMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each incoming message becomes a ChatVO of sender and content that is appended to
                // the start view's chat.
                mStartView.addChatMessage(new ChatVO(chatMsg.getSender(), chatMsg.getContent()));
            }
        });
    }

    @Override
    public void onChatEnable(final boolean isChatEnable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The menu and the start view both follow the same chat-enable flag.
                mMenuView.setChatEnable(isChatEnable);
                mStartView.setChatEnable(isChatEnable);
            }
        });
    }

    @Override
    public void onVideoOpen(final boolean isOpen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStartView.setTeacherVideoOpen(isOpen);
                // The teacher video state is mirrored in the start view and in the menu's camera
                // state.
                mMenuView.setTeacherCameraOpen(isOpen);
            }
        });
    }

    @Override
    public void onDesktopSharingOpen(final boolean isOpen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStartView.setDesktopSharing(isOpen);
            }
        });
    }

    /**
     * Unlike the room callbacks above, this and the next two methods update views directly without
     * runOnUiThread, so they rely on being called on the UI thread.
     */
    @Override
    public void onLockEnable(boolean enable) {
        mStartView.setLockEnable(enable);
    }

    @Override
    public void onPPTFull(boolean full) {
        mStartView.setPPTFull(full);
    }

    @Override
    public void onTeacherCamera(boolean open) {
        // Changes only the start view; the menu's camera state is left as it is.
        mStartView.setTeacherVideoOpen(open);
    }

    @Override
    public void onSendMessage(String message) {
        // Sends to the whole room: the same text fills the first two ChatMsg arguments, each send
        // gets a new random UUID string, and no result callback is passed.
        RTManager.getInstance().getRtSdk().chatWithPublic(new ChatMsg(message, message, 0, UUID.randomUUID().toString()), null);
    }

    @Override
    public void onSingleClickGesture(MotionEvent e) {
        // A single tap toggles the menu: when visible it hides, and any other visibility shows it.
        if (mMenuView.getMenuVisible() == View.VISIBLE) {
            mMenuView.hideMenu();
        } else {
            mMenuView.showMenu();
        }
    }

    @Override
    protected IMvpView createView() {
        return this;
    }

    @Override
    protected IMvpPresenter createPresenter() {
        // This screen has no presenter, so the base class receives null.
        return null;
    }
}
