/*
 * Renders scheduled courses as cards with date and time, type, subject, chapter, teacher and
 * handout count, and works out a course state for each card that drives its status button. Start
 * and end arrive as epoch-second strings, and the check helpers compare them with the current
 * clock to choose not started, live with a countdown, not attended, or playback. The chosen state
 * is stored on the item with setCourseState, and the button's click reads it back to call the
 * listener. Each status view keeps its own CountDownTimer in a view tag, while one field serves as
 * scratch for whichever timer is being handled.
 */
package com.ralrivel.xueku1v1.modules.study.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.study.dict.StudyCourseTypeEnum;
import com.ralrivel.xueku1v1.modules.study.entity.StudyCourseEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudyCourseAdapter extends BaseQuickAdapter<StudyCourseEntity, BaseViewHolder> {
    /**
     * Receives the live, playback and handout taps; while it is null, every tap is ignored.
     */
    private onPlayItemClickListener listener;
    /**
     * Holds the timer last read from a view tag or last started. It is shared by all rows, and
     * only the per-view tag ties a timer to its status view.
     */
    private CountDownTimer mCountDownTimer;

    public StudyCourseAdapter(@Nullable List<StudyCourseEntity> data) {
        super(R.layout.item_study_course_list, data);
    }

    public void setOnPlayItemClickListener(onPlayItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudyCourseEntity item) {
        //日期和时间
        if (!TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime())) {
            // stampToDay ends with the weekday and the start-end range is appended straight after
            // it, so the text reads date, space, weekday, then the time range with no separator.
            // Both strings must parse as longs, or Long.parseLong throws.
            helper.setText(R.id.tv_time, stampToDay(item.getStartTime()) + stampToTime(item.getStartTime(), item.getEndTime()));
        }
        //课程类型
        if (!TextUtils.isEmpty(item.getSchedulesType())) {
            StudyCourseTypeEnum studyCourseTypeEnum = StudyCourseTypeEnum.parse(item.getSchedulesType());
            // When parse yields null, the type label is not written.
            if (studyCourseTypeEnum != null) {
                helper.setText(R.id.tv_schedules_type, studyCourseTypeEnum.getLabel());
            }
        }
        //科目
        if (!TextUtils.isEmpty(item.getSpecialtyName())) {
            helper.setText(R.id.tv_specialty_name, item.getSpecialtyName());
        }
        //章节
        if (!TextUtils.isEmpty(item.getSubplanName())) {
            helper.setText(R.id.tv_subplan_name, item.getSubplanName());
        }
        //老师头像
        if (!TextUtils.isEmpty(item.getTeacherImage())) {
            // The placeholder shows while the picture loads. The else branch first clears any
            // pending Glide request on this recycled view, so an older load cannot replace the
            // default head afterwards.
            Glide.with(getContext()).load(item.getTeacherImage())
                    .placeholder(R.drawable.ic_default_teacher_head).into((ImageView) helper.getView(R.id.iv_teacher_image));
        } else {
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_teacher_image));
            helper.setImageResource(R.id.iv_teacher_image, R.drawable.ic_default_teacher_head);
        }
        //老师名称
        if (!TextUtils.isEmpty(item.getTeacherName())) {
            helper.setText(R.id.tv_teacher_name, item.getTeacherName());
        }
        //学习资料数量
        if (!TextUtils.isEmpty(item.getHandoutCount())) {
            // A count of 3 reads （学习资料x3）, and an empty count falls back to x0.
            helper.setText(R.id.tv_handout_count, "（学习资料x" + item.getHandoutCount() + "）");
        } else {
            helper.setText(R.id.tv_handout_count, "（学习资料x0）");
        }
        // A recycled card first drops the countdown and live state of what it showed before.
        mCountDownTimer = (CountDownTimer) helper.getView(R.id.tv_status).getTag(R.id.item_count_down_timer);
        stopTimer();
        // In state 0 a tap on the status button does nothing; the state stays 0 for 未开始, for 未上课
        // and when either time is missing.
        item.setCourseState(0);
        // A start more than 30 minutes away gives 未开始. From 30 minutes before the start until 30
        // minutes after the end the card is live (state 1). Later than that it is playback (state
        // 2), unless status is "2", which shows 未上课. With a missing time none of this runs, and
        // the status view keeps its current text and colours.
        if (!TextUtils.isEmpty(item.getStartTime()) && !TextUtils.isEmpty(item.getEndTime())) {
            //判断开始时间
            if (checkStart(item.getStartTime())) {//上课时间
                //判断是否过了下课时间
                if (checkOverTime(item.getEndTime())) {
                    // Status "2" is the only value that suppresses playback; any other or empty
                    // status after the window offers 看回放.
                    if (!TextUtils.isEmpty(item.getStatus()) && item.getStatus().equals("2")) {
                        //未上课
                        helper.setText(R.id.tv_status, "未上课");
                        helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_round_f8f8f8_45);
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#B7B8B8"));
                    } else {
                        //回放
                        helper.setText(R.id.tv_status, "看回放");
                        item.setCourseState(2);
                        helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_round_ecfafe_45);
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#13B9F5"));
                    }
                } else {
                    //进行中
                    item.setCourseState(1);
                    helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_round_feeded_45);
                    helper.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.base_color));
                    // The value is whole minutes until the start, truncated. If the start is 12
                    // min 40 s away this gives 12, so the countdown runs 720000 ms and shows 进入课堂
                    // about 40 s early. Less than a minute ahead, or already started, gives 0 or
                    // less, and 进入课堂 shows at once.
                    long countDownTime = getCountDownTime(item.getStartTime());
                    if (countDownTime > 0) {
                        startTimer(getCountDownTime(item.getStartTime()) * 60 * 1000, helper.getView(R.id.tv_status));
                    } else {
                        helper.setText(R.id.tv_status, "进入课堂");
                    }
                }
            } else {
                //未开始
                helper.setText(R.id.tv_status, "未开始");
                helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_round_f8f8f8_45);
                helper.setTextColor(R.id.tv_status, Color.parseColor("#B7B8B8"));
            }

        }
        // This is set on every bind, so the tap reads the current item's state at the moment of
        // the tap.
        helper.getView(R.id.tv_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (item.getCourseState() == 1) {
                        listener.onPlayLive(item.getSubplanId());
                    } else if (item.getCourseState() == 2) {
                        listener.onPlayBack(item.getSubplanId());
                    }
                }
            }
        });
        //学习资料
        helper.getView(R.id.ll_get_handout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The handout tap is forwarded whatever the course state is.
                    listener.onHandout(item.getSubplanId());
                }
            }
        });
    }

    /**
     * Replaces any timer attached to this view with a new one that runs leftTime milliseconds and
     * ticks each second. The starting text is shown at once instead of waiting for the first tick,
     * and the new timer is stored in the view's tag so the next bind of this view can cancel it.
     */
    private void startTimer(long leftTime, final TextView textView) {
        if (textView == null) {
            return;
        }
        // Cancelling here as well means a timer already on the view cannot keep writing into it
        // alongside the new one.
        mCountDownTimer = (CountDownTimer) textView.getTag(R.id.item_count_down_timer);
        stopTimer();
        setShowTime(leftTime, textView);
        mCountDownTimer = new CountDownTimer(leftTime, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millis) {
                setShowTime(millis, textView);
            }

            @Override
            public void onFinish() {
                // The field may hold another row's timer by now; only this one's own is dropped.
                if (mCountDownTimer == this) {
                    stopTimer();
                }
                // textView is this timer's own view, so the text is set even when the field now
                // holds another row's timer.
                textView.setText("进入课堂");
            }
        };
        mCountDownTimer.start();
        textView.setTag(R.id.item_count_down_timer, mCountDownTimer);
    }

    @SuppressLint("SetTextI18n")
    private void setShowTime(long millis, TextView textView) {
        // Both values are truncated totals: 125000 ms gives minute 2 and shows 距离开课2分钟, while
        // 45000 ms gives minute 0 and second 45 and shows 距离开课45秒. Seconds only show below one
        // minute, where the total is at most 59.
        long minute = TimeUnit.MILLISECONDS.toMinutes(millis);
        long second = TimeUnit.MILLISECONDS.toSeconds(millis);
        if (minute > 0) {
            textView.setText("距离开课" + minute + "分钟");
        } else {
            textView.setText("距离开课" + second + "秒");
        }


    }

    /**
     * Cancels only the timer currently in the field and forgets it; timers of other rows stay
     * reachable only through their view tags. The tag itself is not cleared here.
     */
    public void stopTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * 时间戳转换成日期
     */
    private String stampToDay(String stime) {
        String res;
        String weekDay = "";
        // The timestamp is in seconds, hence the multiply by 1000. Both the date text and the
        // weekday use the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        long lt = Long.parseLong(stime);
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Exactly one of these seven checks matches, so weekDay ends up as a single label.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            weekDay += "周日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            weekDay += "周一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            weekDay += "周二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            weekDay += "周三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            weekDay += "周四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            weekDay += "周五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            weekDay += "周六";
        }
        return res + " " + weekDay;

    }

    //时间戳转时间
    private String stampToTime(String stimeFirst, String stimeLast) {
        // Both ends are formatted as 24-hour HH:mm in the default time zone, so a course from
        // 09:00 to 10:30 reads 09:00-10:30, with no date for the end.
        SimpleDateFormat simpleDateFormatSRT = new SimpleDateFormat("HH:mm");
        long lt = Long.parseLong(stimeFirst);
        Date date = new Date(lt * 1000);
        String startTime = simpleDateFormatSRT.format(date);

        SimpleDateFormat simpleDateFormatEND = new SimpleDateFormat("HH:mm");
        long ltEnd = Long.parseLong(stimeLast);
        Date dateEnd = new Date(ltEnd * 1000);
        String endTime = simpleDateFormatEND.format(dateEnd);
        return startTime + "-" + endTime;
    }

    private boolean checkStart(String startTime) {
        Calendar cal = Calendar.getInstance();
        Date date;
        long lt;

        lt = Long.parseLong(startTime);
        date = new Date(lt * 1000);

        Calendar calendarN = Calendar.getInstance();
        calendarN.setTime(date);
        long time2 = cal.getTimeInMillis();
        // Minutes from now until the start, truncated toward zero. A start 30 min 59 s ahead gives
        // 30 and counts as started, 31 min ahead gives 31 and does not, and any past start is
        // negative and also counts.
        long between_minutes = (calendarN.getTimeInMillis() - time2) / (1000 * 60);
        return between_minutes <= 30;
    }

    private boolean checkOverTime(String endTime) {
        Calendar cal = Calendar.getInstance();
        Date date;
        long lt;

        lt = Long.parseLong(endTime);
        date = new Date(lt * 1000);
        Calendar calendarN = Calendar.getInstance();
        calendarN.setTime(date);
        // Minutes elapsed since the end, truncated. The after-class branch is taken only once 31
        // full minutes have passed, and an end still in the future gives a negative value.
        long time2 = cal.getTimeInMillis() - calendarN.getTimeInMillis();
        long between_minutes = time2 / (1000 * 60);
        return between_minutes > 30;
    }

    /**
     * 计算距离上课分钟数
     */
    private long getCountDownTime(String startTime){
        Calendar cal = Calendar.getInstance();
        Date date;
        long lt;

        lt = Long.parseLong(startTime);
        date = new Date(lt * 1000);

        Calendar calendarN = Calendar.getInstance();
        calendarN.setTime(date);
        long time2 = cal.getTimeInMillis();
        // The same truncated minute difference as checkStart, returned as a count instead of being
        // compared with 30.
        return (calendarN.getTimeInMillis() - time2) / (1000 * 60);
    }

    /**
     * The host implements this to act on the card's buttons; each callback receives the bound
     * item's subplanId.
     */
    public interface onPlayItemClickListener {
        /**
         * 直播
         */
        void onPlayLive(String subplanId);

        /**
         * 回放
         */
        void onPlayBack(String subplanId);

        /**
         * 学习资料
         */
        void onHandout(String subplanId);
    }
}
