/*
 * A full-screen dialog shows one course's name, a caller-supplied duration text and exactly one of
 * three duration rows, chosen from the gap between the entity's end and start times. The
 * constructor stores the entity and text. initView then sizes the window, picks the row and fills
 * in the texts, so the bound view fields must already be set when it runs.
 */
package com.ralrivel.xueku1v1.modules.study.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseDialog;
import com.ralrivel.xueku1v1.modules.study.entity.StudyCourseEntity;

public class TimeLengthDialog extends BaseDialog {

    @BindView(R.id.tv_activity_name)
    TextView mNameTv;
    @BindView(R.id.tv_activity_time)
    TextView mTimeTv;
    @BindView(R.id.ll_time_1)
    LinearLayout m1HourLl;
    @BindView(R.id.ll_time_2)
    LinearLayout m2HourLl;
    @BindView(R.id.ll_time_3)
    LinearLayout m3HourLl;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.iv_dimiss)
    ImageView mDismissIv;

    private StudyCourseEntity mData;
    private String timeDur;
    public TimeLengthDialog (@NonNull Context context,StudyCourseEntity data,String time) {
        super(context, R.style.ActionSheetDialogStyle);
        mData = data;
        timeDur = time;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_live_length);

    }

    @Override
    protected void initView(View view) {

        // Stretches the dialog window to the display's full width and height.
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = defaultDisplay.getHeight();
        params.width = defaultDisplay.getWidth();
        getWindow().setAttributes(params);

        // All three rows are hidden first, so the branch below only has to reveal one.
        m1HourLl.setVisibility(View.GONE);
        m2HourLl.setVisibility(View.GONE);
        m3HourLl.setVisibility(View.GONE);

        // The times are strings parsed on each use, so a non-numeric value throws
        // NumberFormatException. For example, start "1000" and end "5000" give 4000, which is
        // above 3600 and at most 7200, so the second row shows. A gap of zero or less falls into
        // this first branch.
        if( Integer.parseInt(mData.getEndTime()) - Integer.parseInt(mData.getStartTime()) <= 3600){
            //1小时
            m1HourLl.setVisibility(View.VISIBLE);
        }else if(3600 < Integer.parseInt(mData.getEndTime()) - Integer.parseInt(mData.getStartTime()) && Integer.parseInt(mData.getEndTime()) - Integer.parseInt(mData.getStartTime()) <= 7200){
            //2小时
            m2HourLl.setVisibility(View.VISIBLE);
        }else{
            //3小时
            m3HourLl.setVisibility(View.VISIBLE);
        }

        mNameTv.setText(mData.getSubplanName());
        mNameTv.getPaint().setFakeBoldText(true);
        mTitleTv.getPaint().setFakeBoldText(true);

        // The shown duration is the text passed to the constructor, not a value derived from the
        // entity.
        mTimeTv.setText(timeDur);

        mDismissIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeLengthDialog.this.dismiss();
            }
        });

    }


}
