/*
 * Hosts the live screen: a document area, a remote video area, the local camera preview, a chat
 * list, the quick-reply row and the drawing toolbar. The doc, remote video and local video views
 * are built once in initLiveView. After that, fastLoadView and the desktop-sharing swap move them
 * between containers. Flags for desktop sharing, mark, rostrum, ask and lock drive which panels
 * show, and the change*UI methods turn those flags into visibility. setUserRostrum and setUserAsk
 * keep rostrum and ask from staying on together, and the host calls release to free the three
 * media views.
 */
package com.ralrivel.xueku1v1.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivel.xueku1v1.live.R;
import com.ralrivel.xueku1v1.live.adapter.ChatVO;
import com.ralrivel.xueku1v1.live.adapter.RTLiveChatAdapter;
import com.ralrivel.xueku1v1.live.listener.OnSendMessageListener;
import com.ralrivel.xueku1v1.live.utils.RTLiveAnimUtils;
import com.gensee.doc.CtrlMode;
import com.gensee.doc.DrawMode;
import com.gensee.doc.LINE_SIZE;
import com.gensee.media.IVideoIndication;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSGLVideoView;
import com.gensee.view.LocalVideoViewEx;

import java.util.ArrayList;
import java.util.List;

public class RTLiveStartView extends RelativeLayout {

    private RelativeLayout mDocControl;

    /**
     * Hidden while the user is on the rostrum and shown otherwise, by changeRostrumUI and
     * changeAskUI.
     */
    private RelativeLayout mVideoParent;

    private RelativeLayout mVideoControl;

    /**
     * Holds mLocalVideoView, added once in initLiveView; only its visibility changes afterwards.
     */
    private RelativeLayout mLocalVideoControl;

    private ImageView mVideoCloseIv;

    private RecyclerView mChatRcView;

    private ImageView mChatCloseIv;

    private RTLiveChatAdapter mChatAdapter;

    private NestedScrollView mScrollView;

    private RTLiveQuickChatView mQuickChatView;

    private RTLiveDrawCtrlView mDrawView;

    ImageView mLightningIv;

    private ImageView mArrowUpIv;

    private LinearLayout mRightControl;

    private GSDocViewGx mDocView;

    private GSGLVideoView mVideoView;

    private LocalVideoViewEx mLocalVideoView;

    /**
     * When true the remote video view sits in mDocControl and the doc view in mVideoControl.
     */
    private boolean mDesktopOpen;

    /**
     * Starts true, so the draw toolbar appears as soon as the user goes on the rostrum or starts
     * asking, until setMarkEnable(false).
     */
    private boolean mMarkEnable = true;

    private boolean mRostrumOpen;

    private boolean mAskOpen;

    /**
     * Blocks the quick-reply toggle, the arrow and the camera switch; it does not block hiding the
     * toolbar from inside it or any public setter.
     */
    private boolean mLockEnable;

    /**
     * Used only for the undo action; null until setUserInfo is called.
     */
    private UserInfo mSelf;

    public RTLiveStartView(Context context) {
        super(context);

        init(context, null);
    }

    public RTLiveStartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rt_live_start_view, this);

        mDocControl = view.findViewById(R.id.rl_rt_live_gs_doc_control);
        mVideoParent = view.findViewById(R.id.rl_rt_live_gs_video_parent);
        mVideoControl = view.findViewById(R.id.rl_rt_live_gs_video_control);
        mLocalVideoControl = view.findViewById(R.id.rl_rt_live_gs_local_video_control);

        mVideoCloseIv = view.findViewById(R.id.iv_rt_live_teacher_video_close);
        mChatRcView = view.findViewById(R.id.rc_rt_live_chat);
        mChatCloseIv = view.findViewById(R.id.iv_rt_live_chat_close);
        mScrollView = view.findViewById(R.id.sc_rt_live_chat_scroll_view);

        mQuickChatView = view.findViewById(R.id.view_rt_live_quick_chat);

        mLightningIv = view.findViewById(R.id.iv_rt_live_chat_lightning);

        mRightControl = view.findViewById(R.id.ll_rt_live_right_control);

        mArrowUpIv = view.findViewById(R.id.iv_rt_live_arrow_up);

        mDrawView = view.findViewById(R.id.view_rt_live_draw);

        mLightningIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLockEnable) {
                    return;
                }

                if (mQuickChatView.getVisibility() == View.VISIBLE) {
                    mQuickChatView.setVisibility(View.GONE);
                } else {
                    mQuickChatView.setVisibility(View.VISIBLE);
                }
            }
        });

        mArrowUpIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLockEnable) {
                    return;
                }

                // The arrow and the toolbar show one at a time: tapping the arrow hides it and
                // slides the toolbar in, and the toolbar's onHide does the reverse.
                if (mDrawView.getVisibility() == View.GONE) {
                    mArrowUpIv.setVisibility(View.GONE);
                    mArrowUpIv.setAnimation(RTLiveAnimUtils.getBottomOutAnim(getContext()));
                    mDrawView.setVisibility(View.VISIBLE);
                    mDrawView.setAnimation(RTLiveAnimUtils.getBottomInAnim(getContext()));
                }
            }
        });

        initLiveView();
    }

    private void initLiveView() {
        mChatRcView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list moves with the surrounding NestedScrollView, which
        // the methods below scroll to the bottom.
        mChatRcView.setNestedScrollingEnabled(false);

        // Created with an empty list here, so addChatMessage normally takes its append branch.
        mChatAdapter = new RTLiveChatAdapter(new ArrayList<ChatVO>());
        mChatRcView.setAdapter(mChatAdapter);

        // The media views are built here once and reused. Later code only re-parents them, so each
        // must be removed from its old container before it is added to a new one, as Android
        // throws when a view that already has a parent is added again.
        mDocView = new GSDocViewGx(getContext());
        mDocView.setId(R.id.rt_live_doc_view);
        mDocView.setPaintColor(Color.parseColor("#000000"));
        mDocView.setStrokeWidth(LINE_SIZE.M);
        mDocView.setAnnoMakeType(DrawMode.PEN);
        // The doc view starts in SIGHT mode with a black medium pen; toolbar index 0 returns it to
        // SIGHT and index 1 switches it to EDIT.
        mDocView.setCtrlMode(CtrlMode.SIGHT);
        mDocView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mVideoView = new GSGLVideoView(getContext());
        mVideoView.setId(R.id.rt_live_video_view);
        mVideoView.setDefColor(Color.parseColor("#00000000"));
        mVideoView.setRenderMode(IVideoIndication.RenderMode.RM_FILL_XY);
        mVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mLocalVideoView = new LocalVideoViewEx(getContext());
        mLocalVideoView.setId(R.id.rt_live_local_video_view);
        mLocalVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLocalVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLockEnable) {
                    return;
                }

                mLocalVideoView.doCameraSwitch();
            }
        });

        // Only the local preview is attached here; the doc and remote video views wait for
        // fastLoadView or setDesktopSharing.
        mLocalVideoControl.addView(mLocalVideoView);

        initDrawView();
    }

    private void initDrawView() {
        mDrawView.setOnDrawCtrlViewListener(new RTLiveDrawCtrlView.OnDrawCtrlViewClickListener() {
            @Override
            public void onHide() {
                if (mDrawView.getVisibility() == View.VISIBLE) {
                    mArrowUpIv.setVisibility(View.VISIBLE);
                    mArrowUpIv.setAnimation(RTLiveAnimUtils.getBottomInAnim(getContext()));
                    mDrawView.setVisibility(View.GONE);
                    mDrawView.setAnimation(RTLiveAnimUtils.getBottomOutAnim(getContext()));
                }
            }

            @Override
            public void onDrawViewClick(int index) {
                // Toolbar indexes: 0 sets SIGHT mode, 1 sets EDIT mode, and 2 calls undo with this
                // user's id; any other index is ignored.
                switch (index) {
                    case 0:
                        mDocView.setCtrlMode(CtrlMode.SIGHT);
                        break;

                    case 1:
                        mDocView.setCtrlMode(CtrlMode.EDIT);
                        break;

                    case 2:
                        // Dereferences mSelf, so setUserInfo must have run before the toolbar's
                        // index 2 can be clicked.
                        mDocView.undo(mSelf.getId());
                        break;
                }
            }
        });
    }

    /**
     * Puts the doc view in the doc container and the video view in the video container whatever
     * mDesktopOpen says, so a later setDesktopSharing(true) is needed to swap them again. It also
     * restores the local preview from mAskOpen and hides the video-closed icon.
     */
    public void fastLoadView() {
        // Both containers are cleared first because each media view may still be attached to the
        // other one.
        mDocControl.removeAllViews();
        mVideoControl.removeAllViews();

        mDocControl.addView(mDocView);
        mVideoControl.addView(mVideoView);

        if (mAskOpen) {
            mLocalVideoControl.setVisibility(View.VISIBLE);
        } else {
            mLocalVideoControl.setVisibility(View.GONE);
        }

        mVideoCloseIv.setVisibility(View.GONE);
    }

    /**
     * Example: with sharing on, the remote video takes mDocControl and the doc view takes
     * mVideoControl; with it off the pairing is restored. Both branches clear both containers
     * before adding, for the same parent rule as fastLoadView.
     */
    private void changeDesktopSharingUI() {
        if (mDesktopOpen) {
            mDocControl.removeAllViews();
            mVideoControl.removeAllViews();

            mDocControl.addView(mVideoView);
            mVideoControl.addView(mDocView);
        } else {
            mDocControl.removeAllViews();
            mVideoControl.removeAllViews();

            mDocControl.addView(mDocView);
            mVideoControl.addView(mVideoView);
        }
    }

    /**
     * Always shows the video area. When asking it shows the preview, plus the toolbar when
     * mMarkEnable is set; otherwise it hides the preview, the toolbar and the arrow. The arrow
     * ends hidden in every branch.
     */
    private void changeAskUI() {
        mVideoParent.setVisibility(View.VISIBLE);

        if (mAskOpen) {
            mLocalVideoControl.setVisibility(View.VISIBLE);

            if (mMarkEnable) {
                mDrawView.setVisibility(View.VISIBLE);
                mArrowUpIv.setVisibility(View.GONE);
            }else {
                mDrawView.setVisibility(View.GONE);
                mArrowUpIv.setVisibility(View.GONE);
                mDrawView.setVisibility(View.GONE);
            }
        } else {
            mDrawView.setVisibility(View.GONE);
            mArrowUpIv.setVisibility(View.GONE);
            mDrawView.setVisibility(View.GONE);

            mLocalVideoControl.setVisibility(View.GONE);
        }
    }

    /**
     * On the rostrum the video area is hidden, the local preview is made visible, and the toolbar
     * follows mMarkEnable. Off the rostrum the toolbar and arrow hide, the video area returns and
     * the preview follows mAskOpen.
     */
    private void changeRostrumUI() {
        if (mRostrumOpen) {
            if (mLocalVideoControl.getVisibility() == View.VISIBLE) {
                mVideoParent.setVisibility(View.GONE);
            } else {
                mVideoParent.setVisibility(View.GONE);

                mLocalVideoControl.setVisibility(View.VISIBLE);
            }

            if (mMarkEnable) {
                mDrawView.setVisibility(View.VISIBLE);
                mArrowUpIv.setVisibility(View.GONE);
            }else {
                mDrawView.setVisibility(View.GONE);
                mArrowUpIv.setVisibility(View.GONE);
                mDrawView.setVisibility(View.GONE);
            }
        }
        else {
            mDrawView.setVisibility(View.GONE);
            mArrowUpIv.setVisibility(View.GONE);
            mVideoParent.setVisibility(View.VISIBLE);

            if (mAskOpen) {
                mLocalVideoControl.setVisibility(View.VISIBLE);
            } else {
                mLocalVideoControl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each getter returns the same instance for the life of this view, whichever container holds
     * it at the moment.
     */
    public GSDocViewGx getDocView() {
        return mDocView;
    }

    public GSGLVideoView getVideoView() {
        return mVideoView;
    }

    public LocalVideoViewEx getLocalVideoView() {
        return mLocalVideoView;
    }

    public void setDesktopSharing(boolean open) {
        mDesktopOpen = open;

        changeDesktopSharingUI();
    }

    /**
     * Example: going on the rostrum while asking first clears mAskOpen and runs changeAskUI, which
     * hides the preview. changeRostrumUI then finds the preview gone, hides the video area and
     * shows the preview again, with the toolbar if marks are enabled.
     */
    public void setUserRostrum(boolean open) {
        if (mAskOpen && open) {
            mAskOpen = false;

            changeAskUI();
        }

        mRostrumOpen = open;

        changeRostrumUI();

        // Posted so the scroll runs after the layout pass caused by the visibility changes above,
        // when the content height is final.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    public void setUserAsk(boolean open) {
        // Turning ask on while on the rostrum first takes the user off it, so the two modes are
        // never left on together.
        if (mRostrumOpen && open) {
            mRostrumOpen = false;

            changeRostrumUI();
        }

        mAskOpen = open;

        // On the rostrum its layout stays; ask mode only redraws off it.
        if (!mRostrumOpen) {
            changeAskUI();
        }

        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    public void setMarkEnable(boolean markEnable) {
        mMarkEnable = markEnable;

        // The ask redraw runs, then the rostrum one only while on it, so its visibility rules win
        // there and an asking student off it keeps the draw panel.
        changeAskUI();
        if (mRostrumOpen) {
            changeRostrumUI();
        }
    }

    /**
     * Inverted: the close icon marks chat as disabled, so it is shown when enable is false.
     */
    public void setChatEnable(boolean enable) {
        if (enable) {
            mChatCloseIv.setVisibility(View.GONE);
        } else {
            mChatCloseIv.setVisibility(View.VISIBLE);
        }
    }

    public void setLockEnable(boolean lockEnable) {
        mLockEnable = lockEnable;
    }

    /**
     * Appends to the existing adapter; if the adapter were null, a new one is built around a
     * one-item list. Either way the scroll view then moves to the bottom after layout, so the new
     * message is in view.
     */
    public void addChatMessage(ChatVO message) {
        if (null != mChatAdapter) {
            mChatAdapter.addData(message);
        } else {
            List<ChatVO> chatVOS = new ArrayList<>();

            chatVOS.add(message);

            mChatAdapter = new RTLiveChatAdapter(chatVOS);
            mChatRcView.setAdapter(mChatAdapter);
        }

        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Also inverted: the close icon is an overlay shown only while the remote video is off.
     */
    public void setTeacherVideoOpen(boolean open) {
        if (open) {
            mVideoCloseIv.setVisibility(View.GONE);
        } else {
            mVideoCloseIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full-slide mode hides the right-hand control column; leaving it shows the column again.
     */
    public void setPPTFull(boolean full) {
        if (full) {
            mRightControl.setVisibility(View.GONE);
        } else {
            mRightControl.setVisibility(View.VISIBLE);
        }
    }

    public void setUserInfo(UserInfo self) {
        mSelf = self;
    }

    /**
     * Forwards to the quick-reply row, so its canned texts reach the host's listener.
     */
    public void setOnSendMessageListener(OnSendMessageListener listener) {
        if (null != mQuickChatView) {
            mQuickChatView.setOnSendMessageListener(listener);
        }
    }

    /**
     * The three media views are created during construction, so after init each null check passes
     * and every one is released.
     */
    public void release() {
        if (null != mDocView) {
            mDocView.destroy();
        }

        if (null != mVideoView) {
            mVideoView.onDestroy();
        }

        if (null != mLocalVideoView) {
            mLocalVideoView.release();
        }
    }
}
