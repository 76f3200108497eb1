/*
 * A small options panel with three image buttons: one asks the host to hide the panel, and two act
 * as switches whose on/off icons show the camera flag and the full-slide flag. A click on a switch
 * flips its flag, redraws both icons through changeUI, then reports the new value to the single
 * OnMoreMenuClickListener. The public setters change the flags and icons without calling the
 * listener, so the host can sync state without getting a callback back.
 */
package com.ralrivel.xueku1v1.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrivel.xueku1v1.live.R;

public class RTLiveMoreMenuView extends RelativeLayout {

    ImageView mMarkIv;

    ImageView mTeacherCameraIv;

    ImageView mPPTFullIv;

    /**
     * Starts true, so the camera switch shows as on until the host says otherwise; mPPTFull starts
     * false.
     */
    private boolean mTeacherCameraOpen = true;

    private boolean mPPTFull;

    private OnMoreMenuClickListener listener;

    public RTLiveMoreMenuView(Context context) {
        super(context);

        init(context, null);
    }

    public RTLiveMoreMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's children here, so findViewById on
        // the result finds the three icons.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rt_live_more_menu_view, this);

        mMarkIv = view.findViewById(R.id.iv_rt_live_more_menu_mark);
        mTeacherCameraIv = view.findViewById(R.id.iv_rt_live_more_menu_teacher_camera);
        mPPTFullIv = view.findViewById(R.id.iv_rt_live_more_menu_ppt_full);

        // The mark icon keeps no state; it only forwards onHide, and does nothing when no listener
        // is set.
        mMarkIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onHide();
                }
            }
        });

        mTeacherCameraIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the redraw and the callback, so both see the new value;
                // with no listener set the icon still toggles.
                mTeacherCameraOpen = !mTeacherCameraOpen;
                changeUI();

                if (null != listener) {
                    listener.onTeacherCamera(mTeacherCameraOpen);
                }
            }
        });

        mPPTFullIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPPTFull = !mPPTFull;
                changeUI();

                if (null != listener) {
                    listener.onPPTFull(mPPTFull);
                }
            }
        });

        // Syncs both icons with the defaults before any click: camera on, full-slide off.
        changeUI();
    }

    private void changeUI() {
        if (mTeacherCameraOpen) {
            mTeacherCameraIv.setImageResource(R.drawable.ic_rt_live_check_open);
        } else {
            mTeacherCameraIv.setImageResource(R.drawable.ic_rt_live_check_close);
        }

        if (mPPTFull) {
            mPPTFullIv.setImageResource(R.drawable.ic_rt_live_check_open);
        } else {
            mPPTFullIv.setImageResource(R.drawable.ic_rt_live_check_close);
        }
    }

    public void setTeacherCameraOpen(boolean teacherCameraOpen) {
        mTeacherCameraOpen = teacherCameraOpen;

        changeUI();
    }

    public void setPPTFull(boolean pptFull) {
        mPPTFull = pptFull;

        changeUI();
    }

    public void setOnMoreMenuClickListener(OnMoreMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMoreMenuClickListener {

        void onHide();

        void onTeacherCamera(boolean open);

        void onPPTFull(boolean full);
    }
}
