/*
 * One adapter serves the pending, submitted and corrected homework lists. The status string is
 * parsed once into mStatusEnum, which picks the badge text and style and the screen opened on
 * click. Times are string counts of seconds since the epoch. stampToDay and stampToTime format
 * them for display, and checkOver compares the end time with the current clock.
 */
package com.ralrivel.xueku1v1.modules.homework.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.homework.dict.HomeWorkStatusEnum;
import com.ralrivel.xueku1v1.modules.homework.entity.HomeWorkItemEntity;
import com.ralrivel.xueku1v1.modules.homework.view.HomeWorkCorrectActivity;
import com.ralrivel.xueku1v1.modules.homework.view.HomeWorkDetailsActivity;
import com.ralrivel.xueku1v1.modules.homework.view.HomeWorkSubmitActivity;
import com.ralrivel.xueku1v1.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description 待完成、提交记录、批改记录
 */
public class HomeWorkListAdapter extends BaseQuickAdapter<HomeWorkItemEntity, BaseViewHolder> {

    /**
     * Set once in the constructor and never changed, so every row in an adapter shares the same
     * mode.
     */
    private HomeWorkStatusEnum mStatusEnum;

    public HomeWorkListAdapter(@Nullable List<HomeWorkItemEntity> data, String status) {
        super(R.layout.item_home_work_list, data);
        this.mStatusEnum = HomeWorkStatusEnum.parse(status);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HomeWorkItemEntity item) {
        // The time is written only when both the publish time and the end time are present, but
        // only the publish time is shown. The text is the date, a space, the weekday, and then
        // HH:mm with no separator in between.
        if (!TextUtils.isEmpty(item.getHomeworkPubTime()) && !TextUtils.isEmpty(item.getHomeworkEndTime())) {
            holder.setText(R.id.tv_time, stampToDay(item.getHomeworkPubTime()) + stampToTime(item.getHomeworkPubTime()));
        }

        if (!TextUtils.isEmpty(item.getSpecialtyName())) {
            holder.setText(R.id.tv_specialty_name, item.getSpecialtyName());
        }
        if (!TextUtils.isEmpty(item.getSubplanName())) {
            holder.setText(R.id.tv_subplan_name, item.getSubplanName());
        }


        // In New mode, an expired row gets a grey "已过期" badge and any other row gets a base-colour
        // "写作业" badge. Every other mode shows a blue "查看" badge.
        if (mStatusEnum == HomeWorkStatusEnum.New) {
            if (checkOver(item.getHomeworkEndTime())) {
                holder.setTextColor(R.id.tv_home_work_status, Color.parseColor("#B7B8B8"));
                holder.setBackgroundResource(R.id.tv_home_work_status, R.drawable.shape_round_f8f8f8_45);
                holder.setText(R.id.tv_home_work_status, "已过期");
            } else {
                holder.setTextColor(R.id.tv_home_work_status, getContext().getResources().getColor(R.color.base_color));
                holder.setBackgroundResource(R.id.tv_home_work_status, R.drawable.shape_round_feeded_45);
                holder.setText(R.id.tv_home_work_status, "写作业");
            }
        } else {
            holder.setTextColor(R.id.tv_home_work_status, Color.parseColor("#13B9F5"));
            holder.setBackgroundResource(R.id.tv_home_work_status, R.drawable.shape_round_ecfafe_45);
            holder.setText(R.id.tv_home_work_status, "查看");
        }

        holder.getView(R.id.item_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expiry is checked again at tap time, so a row drawn before the deadline but
                // tapped after it shows the toast. Submit and Correct open their screens with the
                // subplan id. A status outside these three does nothing.
                if (mStatusEnum == HomeWorkStatusEnum.New) {
                    if (checkOver(item.getHomeworkEndTime())) {
                        ToastUtils.show("作业已过期");
                    } else {
                        Intent intent = new Intent(getContext(), HomeWorkDetailsActivity.class);
                        intent.putExtra(HomeWorkDetailsActivity.SUBPLAN_ID, item.getSubplanId());
                        getContext().startActivity(intent);
                    }
                } else if (mStatusEnum == HomeWorkStatusEnum.Submit) {
                    Intent intent = new Intent(getContext(), HomeWorkSubmitActivity.class);
                    intent.putExtra(HomeWorkSubmitActivity.SUBPLAN_ID, item.getSubplanId());
                    getContext().startActivity(intent);
                } else if (mStatusEnum == HomeWorkStatusEnum.Correct) {
                    Intent intent = new Intent(getContext(), HomeWorkCorrectActivity.class);
                    intent.putExtra(HomeWorkCorrectActivity.SUBPLAN_ID, item.getSubplanId());
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * 时间戳转年月日
     */
    private String stampToDay(String timeSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Long.parseLong throws NumberFormatException on text that is not a number.
        long time = Long.parseLong(timeSecond);
        // Seconds are converted to milliseconds; for example, "60" becomes 60000 ms after the
        // epoch.
        Date date = new Date(time * 1000);
        String daytime = sdf.format(date);

        String week = "";
        // Calendar and SimpleDateFormat both use the device's default time zone and locale, so the
        // date and the weekday agree.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // The seven checks are mutually exclusive, so week ends up with exactly one label.
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            week += "周日";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            week += "周一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            week += "周二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            week += "周三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            week += "周四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            week += "周五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            week += "周六";
        }
        return daytime + " " + week;
    }

    /**
     * 时间戳转时分
     */
    private String stampToTime(String timeSecond) {
        // HH is the 24-hour clock, so 2 pm is shown as 14:xx.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long time = Long.parseLong(timeSecond);
        Date date = new Date(time * 1000);
        return sdf.format(date);
    }

    /**
     * 判断是否过期
     */
    private boolean checkOver(String timeSecond) {
        // Work with no end time never expires.
        if (TextUtils.isEmpty(timeSecond)) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        // The end time is parsed the same way as in stampToDay, as seconds multiplied by 1000.
        long time = Long.parseLong(timeSecond);
        Date date = new Date(time * 1000);
        Calendar end = Calendar.getInstance();
        end.setTime(date);
        // The comparison is strict, so at exactly the end millisecond the homework is not yet
        // expired.
        if (now.getTimeInMillis() > end.getTimeInMillis()) {
            return true;
        } else {
            return false;
        }
    }

}
