/*
 * Controls an overlay of top, bottom, left and right bars plus a mark view. It shows and hides
 * them together with slide animations and hides them on its own five seconds after they are shown.
 * mVisible records whether the bars are up, and mLockEnable switches to a locked layout in which
 * only the mark view and the left bar appear. The more button and the send button open a
 * more-options panel and a message box and hide the bars. More-option choices go to
 * OnMenuClickListener, and the send listener is handed to the message box. release cancels a
 * pending auto-hide.
 */
package com.ralrivel.xueku1v1.live.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrivel.xueku1v1.live.R;
import com.ralrivel.xueku1v1.live.dict.RTLiveStateEnum;
import com.ralrivel.xueku1v1.live.listener.OnSendMessageListener;
import com.ralrivel.xueku1v1.live.utils.RTLiveAnimUtils;

/**
 * 菜单View
 *
 */
public class RTLiveMenuView extends RelativeLayout {

    private CountDownTimer mCountDownTimer;
    /**
     * Whole-menu state, VISIBLE or GONE. It starts as VISIBLE, so showMenu does nothing until the
     * menu has been hidden once.
     */
    private int mVisible = View.VISIBLE;
    private boolean mLockEnable;
    /**
     * Null until setState is called; setChatEnable acts only while this is START.
     */
    private RTLiveStateEnum mState;

    private View mTopView;
    private View mBottomView;
    private View mLeftView;
    private View mRightView;

    private ImageView mMarkIv;
    private ImageView mMoreIv;
    private RTLiveMoreMenuView mMoreMenuView;
    private ImageView mSendMessageIv;
    private RTLiveEditView mEditView;
    private ImageView mBackIv;
    private ImageView mLockIv;
    private TextView mTitleTv;

    public RTLiveMenuView(Context context) {
        super(context);
        init(context, null);
    }

    public RTLiveMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rt_live_menu_view, this);
        mTopView = view.findViewById(R.id.ll_rt_live_top_menu);
        mBottomView = view.findViewById(R.id.ll_rt_live_bottom_menu);
        mLeftView = view.findViewById(R.id.ll_rt_live_left_menu);
        mRightView = view.findViewById(R.id.ll_rt_live_right_menu);
        mMarkIv = view.findViewById(R.id.iv_rt_live_menu_mark);
        mMoreIv = view.findViewById(R.id.iv_rt_live_menu_more);
        mMoreMenuView = findViewById(R.id.view_rt_live_more_menu);
        mSendMessageIv = view.findViewById(R.id.iv_rt_live_send_message);
        mEditView = view.findViewById(R.id.view_rt_live_send_message);
        mBackIv = view.findViewById(R.id.iv_rt_live_menu_back);
        mLockIv = view.findViewById(R.id.iv_rt_live_menu_lock);
        mTitleTv = view.findViewById(R.id.tv_live_title);
        initView();
        startCountDown();
    }

    private void initView() {
        // mLockEnable is still false during construction, so this sets the open-lock icon here.
        if (mLockEnable) {
            mLockIv.setImageResource(R.drawable.ic_rt_live_lock_un_open);
        } else {
            mLockIv.setImageResource(R.drawable.ic_rt_live_lock_open);
        }

        mMoreIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The panel opens only if it is closed, and the bars are hidden either way. The
                // mark view is made visible after hideMenu because hideMenu turns it off.
                if (mMoreMenuView.getVisibility() == GONE) {
                    mMoreMenuView.setVisibility(View.VISIBLE);
                    mMoreMenuView.setAnimation(RTLiveAnimUtils.getRightInAnim(getContext()));
                }
                hideMenu();
                mMarkIv.setVisibility(VISIBLE);
            }
        });

        mSendMessageIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditView.getVisibility() == GONE) {
                    mEditView.setVisibility(View.VISIBLE);
                    mEditView.setAnimation(RTLiveAnimUtils.getBottomInAnim(getContext()));
                    mEditView.showKeyBord();
                }
                hideMenu();
            }
        });


        mMoreMenuView.setOnMoreMenuClickListener(new RTLiveMoreMenuView.OnMoreMenuClickListener() {

            @Override
            public void onTeacherCamera(boolean open) {
                // Without a listener, the choice is not forwarded and the panel stays open.
                // Otherwise the panel closes with a right-out animation and the mark view hides,
                // and the bars stay hidden until showMenu runs.
                if (listener != null) {
                    listener.onTeacherCamera(open);
                    if (mMoreMenuView.getVisibility() == VISIBLE) {
                        mMoreMenuView.setVisibility(GONE);
                        mMoreMenuView.setAnimation(RTLiveAnimUtils.getRightOutAnim(getContext()));
                    }
                    mMarkIv.setVisibility(GONE);
                }
            }

            @Override
            public void onPPTFull(boolean full) {
                if (listener != null) {
                    listener.onPPTFull(full);
                    if (mMoreMenuView.getVisibility() == VISIBLE) {
                        mMoreMenuView.setVisibility(GONE);
                        mMoreMenuView.setAnimation(RTLiveAnimUtils.getRightOutAnim(getContext()));
                    }
                    mMarkIv.setVisibility(GONE);
                }
            }

            @Override
            public void onHide() {
                // After closing the panel, the bars come back through showMenu, which also
                // restarts the auto-hide timer.
                if (mMoreMenuView.getVisibility() == VISIBLE) {
                    mMoreMenuView.setVisibility(GONE);
                    mMoreMenuView.setAnimation(RTLiveAnimUtils.getRightOutAnim(getContext()));
                }

                showMenu();
            }
        });

        mLockIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In both branches mVisible becomes VISIBLE without animation. Locked shows only
                // the mark view and the left bar and hides the other three bars; unlocked shows
                // all four bars. The listener learns the new lock state, and the five-second
                // auto-hide starts again.
                mLockEnable = !mLockEnable;
                if (mLockEnable) {
                    mVisible = View.VISIBLE;
                    mMarkIv.setVisibility(mVisible);
                    mLeftView.setVisibility(mVisible);
                    mTopView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    mRightView.setVisibility(View.GONE);
                    mLockIv.setImageResource(R.drawable.ic_rt_live_lock_un_open);
                } else {
                    mVisible = View.VISIBLE;
                    mMarkIv.setVisibility(mVisible);
                    mLeftView.setVisibility(mVisible);
                    mTopView.setVisibility(mVisible);
                    mBottomView.setVisibility(View.VISIBLE);
                    mRightView.setVisibility(View.VISIBLE);
                    mLockIv.setImageResource(R.drawable.ic_rt_live_lock_open);
                }
                if (listener != null) {
                    listener.onLockEnable(mLockEnable);
                }
                startCountDown();
            }
        });
    }

    private void startCountDown() {
        stopCountDown();
        // Fires once after 5000 ms; the 1000 ms tick does nothing. Any earlier timer is cancelled
        // first, so repeated calls push the hide back instead of stacking several hides.
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                stopCountDown();
                hideMenu();
            }
        };
        mCountDownTimer.start();
    }

    private void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * If the menu is already visible, this returns without restarting the timer. Locked mode shows
     * only the mark view and the left bar and animates just the left bar; unlocked mode shows and
     * animates all four bars.
     */
    public void showMenu() {
        if (mVisible == View.VISIBLE) {
            return;
        }
        mVisible = View.VISIBLE;
        if (mLockEnable) {
            mMarkIv.setVisibility(mVisible);
            mLeftView.setVisibility(mVisible);
            mLeftView.setAnimation(RTLiveAnimUtils.getLeftInAnim(getContext()));
        } else {
            mMarkIv.setVisibility(mVisible);
            mTopView.setVisibility(mVisible);
            mBottomView.setVisibility(mVisible);
            mLeftView.setVisibility(mVisible);
            mRightView.setVisibility(mVisible);
            mTopView.setAnimation(RTLiveAnimUtils.getTopInAnim(getContext()));
            mBottomView.setAnimation(RTLiveAnimUtils.getBottomInAnim(getContext()));
            mLeftView.setAnimation(RTLiveAnimUtils.getLeftInAnim(getContext()));
            mRightView.setAnimation(RTLiveAnimUtils.getRightInAnim(getContext()));
        }
        startCountDown();
    }

    /**
     * In both modes every bar and the mark view are set GONE, so bars still shown from before
     * locking are cleared too; locked mode animates only the left bar. The auto-hide timer is
     * cancelled because the menu is already hidden.
     */
    public void hideMenu() {
        if (mVisible == View.GONE) {
            return;
        }
        mVisible = View.GONE;
        if (mLockEnable) {
            mMarkIv.setVisibility(mVisible);
            mTopView.setVisibility(mVisible);
            mBottomView.setVisibility(mVisible);
            mLeftView.setVisibility(mVisible);
            mRightView.setVisibility(mVisible);
            mLeftView.setAnimation(RTLiveAnimUtils.getLeftOutAnim(getContext()));
        } else {
            mMarkIv.setVisibility(mVisible);
            mTopView.setVisibility(mVisible);
            mBottomView.setVisibility(mVisible);
            mLeftView.setVisibility(mVisible);
            mRightView.setVisibility(mVisible);
            mTopView.setAnimation(RTLiveAnimUtils.getTopOutAnim(getContext()));
            mBottomView.setAnimation(RTLiveAnimUtils.getBottomOutAnim(getContext()));
            mLeftView.setAnimation(RTLiveAnimUtils.getLeftOutAnim(getContext()));
            mRightView.setAnimation(RTLiveAnimUtils.getRightOutAnim(getContext()));
        }
        stopCountDown();
    }

    public ImageView getBackBtn() {
        return mBackIv;
    }

    public int getMenuVisible() {
        return mVisible;
    }

    public void setTeacherCameraOpen(boolean open) {
        mMoreMenuView.setTeacherCameraOpen(open);
    }

    public void setPPTFull(boolean full) {
        mMoreMenuView.setPPTFull(full);
    }

    /**
     * Has no effect unless the state is START, so a chat toggle before setState(START) or after
     * STOP is ignored; a later setState(START) shows the button regardless of earlier calls.
     */
    public void setChatEnable(boolean enable) {
        if (mState == RTLiveStateEnum.START) {
            if (enable) {
                mSendMessageIv.setVisibility(View.VISIBLE);
            } else {
                mSendMessageIv.setVisibility(GONE);
            }
        }
    }

    /**
     * A null or empty title leaves the current text unchanged.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
    }

    /**
     * Only sets the send button's visibility: hidden for NO_START and STOP, shown for START, and
     * left alone for any other value.
     */
    public void setState(RTLiveStateEnum state) {
        mState = state;
        if (state == RTLiveStateEnum.NO_START) {
            mSendMessageIv.setVisibility(GONE);
        } else if (state == RTLiveStateEnum.START) {
            mSendMessageIv.setVisibility(View.VISIBLE);
        } else if (state == RTLiveStateEnum.STOP) {
            mSendMessageIv.setVisibility(GONE);
        }
    }

    public void setOnSendMessageListener(OnSendMessageListener listener) {
        // Hands the listener straight to the message box; this menu keeps no copy of it.
        if (mEditView != null) {
            mEditView.setOnSendMessageListener(listener);
        }
    }

    private OnMenuClickListener listener;

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Cancels a pending auto-hide so the timer no longer runs hideMenu on this view.
     */
    public void release() {
        stopCountDown();
    }

    public interface OnMenuClickListener {

        /**
         * 锁开关
         */
        void onLockEnable(boolean enable);

        /**
         * 全屏
         */
        void onPPTFull(boolean full);

        /**
         * 老师镜头
         */
        void onTeacherCamera(boolean open);
    }
}
