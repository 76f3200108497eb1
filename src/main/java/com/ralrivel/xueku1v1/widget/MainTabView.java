/*
 * Bottom navigation bar with three tabs: study 0, work 1 and mine 2. Each tab has an icon, a
 * centre icon and a label. Tapping an unselected tab cancels any running tab animations and starts
 * that tab's animation. The animation's start callback then calls changeUI, which notifies the
 * listener with the old and new index, records the new index and repaints all three tabs.
 * setCurrentItem selects a tab directly, without animation. mCurrentItem is the only selection
 * state.
 */
package com.ralrivel.xueku1v1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivel.xueku1v1.R;

public class MainTabView extends RelativeLayout {
    @BindView(R.id.iv_tab_study)
    ImageView mStudyIv;
    @BindView(R.id.iv_tab_study_center)
    ImageView mStudyCenterIv;
    @BindView(R.id.tv_tab_study)
    TextView mStudyTv;
    @BindView(R.id.iv_tab_work)
    ImageView mWorkIv;
    @BindView(R.id.iv_tab_work_center)
    ImageView mWorkCenterIv;
    @BindView(R.id.tv_tab_work)
    TextView mWorkTv;
    @BindView(R.id.iv_tab_mine)
    ImageView mMineIv;
    @BindView(R.id.iv_tab_mine_center)
    ImageView mMineCenterIv;
    @BindView(R.id.tv_tab_mine)
    TextView mMineTv;

    /**
     * Animations last started; stopAllAnim cancels and clears each of them before a new tab
     * animates.
     */
    private RotateAnimation studyRotateAnim;
    private ScaleAnimation studyScaleAnim;
    private RotateAnimation workRotateAnim;
    private ScaleAnimation mineScaleAnim;
    private ScaleAnimation mineCenterScaleAnim;


    /**
     * Stays -1 until the first selection, so the first onTabChanged call reports prePosition -1.
     */
    private int mCurrentItem = -1;

    /**
     * May be null; changeUI then skips the callback.
     */
    private OnTabChangeListener listener;

    public MainTabView(Context context) {
        super(context);
        init(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_tab_navigation ,this);
        // After construction no tab is selected, and all tabs keep the layout's own look until
        // setCurrentItem is called or a tab is tapped.
        ButterKnife.bind(this, view);

    }

    @OnClick({R.id.rl_tab_study, R.id.rl_tab_work, R.id.rl_tab_mine})
    void onTabItemClicked(View view) {
        // Tapping the tab that is already selected does nothing: no animation restarts and the
        // listener is not called.
        switch (view.getId()) {
            case R.id.rl_tab_study:
                if (mCurrentItem != 0) {
                    stopAllAnim();
                    startStudyAnim();
                }
                break;
            case R.id.rl_tab_work:
                if (mCurrentItem != 1) {
                    stopAllAnim();
                    startHomeWorkAnim();
                }
                break;
            case R.id.rl_tab_mine:
                if (mCurrentItem != 2) {
                    stopAllAnim();
                    startMineAnim();
                }
                break;
        }
    }

    /**
     * 开启学习模块的动画
     */
    private void startStudyAnim() {
        // Scales the tab icon from 80% to full size about a pivot at 80% of its width and height,
        // with a bounce, over 500 ms.
        studyScaleAnim = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.8f);
        studyScaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The selection is applied when the animation starts, not when the tab is tapped,
                // so mCurrentItem and the listener update only once the animation begins.
                changeUI(0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        studyScaleAnim.setDuration(500);
        studyScaleAnim.setRepeatCount(0);
        studyScaleAnim.setInterpolator(new BounceInterpolator());
        // Fill-after is off, so each view returns to its untransformed look when its animation
        // ends.
        studyScaleAnim.setFillAfter(false);
        mStudyIv.startAnimation(studyScaleAnim);

        // Turns the centre icon from 90 to 180 degrees about its midpoint in 200 ms, alongside the
        // scale animation.
        studyRotateAnim = new RotateAnimation(90f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        studyRotateAnim.setDuration(200);
        studyRotateAnim.setRepeatCount(0);
        studyRotateAnim.setInterpolator(new AccelerateInterpolator());
        studyRotateAnim.setFillAfter(false);
        mStudyCenterIv.startAnimation(studyRotateAnim);
    }

    /**
     * 开启作业模块的动画
     */
    private void startHomeWorkAnim() {
        // Only the centre icon animates for this tab: a 200 ms turn from 90 degrees back to 0
        // about its midpoint, and its start callback applies selection 1.
        workRotateAnim = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        workRotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                changeUI(1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        workRotateAnim.setDuration(200);
        workRotateAnim.setRepeatCount(0);
        workRotateAnim.setInterpolator(new AccelerateInterpolator());
        workRotateAnim.setFillAfter(false);
        mWorkCenterIv.startAnimation(workRotateAnim);
    }

    /**
     * 开启我的模块的动画
     */
    private void startMineAnim() {
        // Grows the tab icon from half to full size about the same 80% pivot, with a bounce, over
        // 500 ms; its start callback applies selection 2.
        mineScaleAnim = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.8f);
        mineScaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                changeUI(2);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mineScaleAnim.setDuration(500);
        mineScaleAnim.setRepeatCount(0);
        mineScaleAnim.setInterpolator(new BounceInterpolator());
        mineScaleAnim.setFillAfter(false);
        mMineIv.startAnimation(mineScaleAnim);

        // Keeps the centre icon's width and grows its height from 0 to full, pivoted at its
        // top-right corner (x 1, y 0), so it unfolds downward. Its listener does nothing.
        mineCenterScaleAnim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        mineCenterScaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mineCenterScaleAnim.setDuration(200);
        mineCenterScaleAnim.setRepeatCount(0);
        mineCenterScaleAnim.setInterpolator(new AccelerateInterpolator());
        mineCenterScaleAnim.setFillAfter(false);
        mMineCenterIv.startAnimation(mineCenterScaleAnim);
    }


    /**
     * 切换UI
     */
    private void changeUI(int position) {
        // The listener runs before mCurrentItem changes, so it gets the previous index; a switch
        // from study to mine calls onTabChanged(0, 2).
        if (listener != null) {
            listener.onTabChanged(mCurrentItem, position);
        }

        mCurrentItem = position;

        // Every case repaints all three tabs: the chosen tab gets its select drawables and
        // base_color text, and the other two get normal drawables and color_666666. The result
        // therefore does not depend on which tab was selected before.
        switch (position) {
            case 0:
                mStudyIv.setImageResource(R.drawable.ic_main_tab_study_select);
                mStudyCenterIv.setImageResource(R.drawable.ic_main_tab_study_center_select);
                mStudyTv.setTextColor(getResources().getColor(R.color.base_color));

                mWorkIv.setImageResource(R.drawable.ic_main_tab_work_normal);
                mWorkCenterIv.setImageResource(R.drawable.ic_main_tab_work_center_normal);
                mWorkTv.setTextColor(getResources().getColor(R.color.color_666666));

                mMineIv.setImageResource(R.drawable.ic_main_tab_mine_normal);
                mMineCenterIv.setImageResource(R.drawable.ic_main_tab_mine_center_normal);
                mMineTv.setTextColor(getResources().getColor(R.color.color_666666));
                break;

            case 1:
                mStudyIv.setImageResource(R.drawable.ic_main_tab_study_normal);
                mStudyCenterIv.setImageResource(R.drawable.ic_main_tab_study_center_normal);
                mStudyTv.setTextColor(getResources().getColor(R.color.color_666666));

                mWorkIv.setImageResource(R.drawable.ic_main_tab_work_select);
                mWorkCenterIv.setImageResource(R.drawable.ic_main_tab_work_center_select);
                mWorkTv.setTextColor(getResources().getColor(R.color.base_color));

                mMineIv.setImageResource(R.drawable.ic_main_tab_mine_normal);
                mMineCenterIv.setImageResource(R.drawable.ic_main_tab_mine_center_normal);
                mMineTv.setTextColor(getResources().getColor(R.color.color_666666));
                break;

            case 2:
                mStudyIv.setImageResource(R.drawable.ic_main_tab_study_normal);
                mStudyCenterIv.setImageResource(R.drawable.ic_main_tab_study_center_normal);
                mStudyTv.setTextColor(getResources().getColor(R.color.color_666666));

                mWorkIv.setImageResource(R.drawable.ic_main_tab_work_normal);
                mWorkCenterIv.setImageResource(R.drawable.ic_main_tab_work_center_normal);
                mWorkTv.setTextColor(getResources().getColor(R.color.color_666666));

                mMineIv.setImageResource(R.drawable.ic_main_tab_mine_select);
                mMineCenterIv.setImageResource(R.drawable.ic_main_tab_mine_center_select);
                mMineTv.setTextColor(getResources().getColor(R.color.base_color));
                break;

            default:
                break;
        }
    }

    /**
     * 停止所有动画
     */
    private void stopAllAnim() {
        // Each animation is cancelled and its reference dropped, so a later call skips the ones
        // already cleared.
        if (studyScaleAnim != null) {
            studyScaleAnim.cancel();
            studyScaleAnim = null;
        }

        if (studyRotateAnim != null) {
            studyRotateAnim.cancel();
            studyRotateAnim = null;
        }
        if (workRotateAnim != null) {
            workRotateAnim.cancel();
            workRotateAnim = null;
        }

        if (mineScaleAnim != null) {
            mineScaleAnim.cancel();
            mineScaleAnim = null;
        }

        if (mineCenterScaleAnim != null) {
            mineCenterScaleAnim.cancel();
            mineCenterScaleAnim = null;
        }
    }

    /**
     * 设置当前选中项
     */
    public void setCurrentItem(int position) {
        // Accepts only 0, 1 and 2 and ignores anything else. Unlike a tap, it calls changeUI even
        // for the current tab, so the listener can receive equal indices such as (1, 1).
        if (position >= 0 && position < 3) {
            changeUI(position);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener l) {
        listener = l;
    }

    /**
     * Receives the previous index (-1 on the first selection) and the new one, from 0 to 2.
     */
    public interface OnTabChangeListener {
        void onTabChanged(int prePosition, int currentPosition);
    }
}
