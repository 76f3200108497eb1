/*
 * Runs a repeating check while the service is started: every ten seconds it reads the clock and
 * the foreground activity and, inside the night window, opens the parent control tips screen.
 * onStartCommand rebuilds the schedule, and stopManager cancels it on restart and on destroy. The
 * tips screen is not opened over itself, over the login or splash screens, or when no activity is
 * on top.
 */
package com.ralrivel.xueku1v1.common;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ralrivel.common.utils.AppManager;
import com.ralrivel.xueku1v1.modules.login.view.LoginActivity;
import com.ralrivel.xueku1v1.modules.mine.view.ParentControlTipsActivity;
import com.ralrivel.xueku1v1.modules.splash.view.SplashActivity;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ Describe TimeControlService.class
 */
public class TimeControlService extends Service {

    public static  String TAG = "TimeControlService";
    /**
     * Null while no schedule runs; a cancelled Timer takes no new tasks, so stopManager clears it
     * and startManager builds a fresh one.
     */
    private Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startManager();
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which reschedules the check.
        return START_REDELIVER_INTENT;
    }

    private void startManager(){
        // Cancelling first keeps repeated start commands from leaving several timers firing side
        // by side.
        stopManager();
        if(timer==null){
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; the time test goes first, so the foreground
                // check happens only inside the window.
                if(checkTime() && isShow()){
                    showTips();
                }
            }
        },0,10*1000);
    }

    private void showTips(){
        Intent intent = new Intent(this, ParentControlTipsActivity.class);
        // A Service is not an activity context, so the new-task flag is needed to start an
        // activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns true from 23:00:00 through 05:00:00. Within hour 5 only 05:00:00 itself passes.
     */
    private boolean checkTime(){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        Log.e(TAG,hour+"小时"+minute+"分钟"+second+"秒");
        if(hour>=23||hour<=5){
            if(hour==5){
                if(minute>0||second>0){
                    return false;
                }else{
                    return true;
                }
            }else {
                return true;
            }
        }else {
            return false;
        }
    }

    /**
     * 判断当前是否可以显示管控提示页
     */
    private boolean isShow(){
        if(AppManager.getInstance().topActivity()!=null){
            Activity topActivity = AppManager.getInstance().topActivity();
            if(topActivity instanceof ParentControlTipsActivity || topActivity instanceof LoginActivity || topActivity instanceof SplashActivity){
                return false;
            }else {
                return true;
            }
        }else {
            return false;
        }
    }

    private void stopManager(){
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        stopManager();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
