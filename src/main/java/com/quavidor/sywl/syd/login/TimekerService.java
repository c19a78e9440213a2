/*
 * Counts down from 60 to 0 once a second and broadcasts each value on the action
 * NewLoginActivity's MsgReceiver listens for. When the count is already at zero, the next tick
 * cancels the timer, clears the application's new-login flag and stops the service. A StopReciver
 * registered in onCreate ends the countdown early when it gets flag 0.
 */
package com.quavidor.sywl.syd.login;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.quavidor.sywl.syd.common.ZiGoApplication;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;

import java.util.Timer;
import java.util.TimerTask;

public class TimekerService extends Service {
    private TimerTask mTimerTask;
    private Intent mIntent = new Intent("com.zhonghuihe.communication.RECEIVER");
    private Timer timer;
    /**
     * Starts at 61 and is decremented before each broadcast, so the first broadcast sends 60 and
     * the last sends 0.
     */
    private int i = 61;//初始化倒计时的数值
    private boolean isRun = true;
    private StopReciver stopReciver;
    public static final String STOP_RECIVER = "com.gzzhe.zhhwlkj.zigou.login.Service";
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stopReciver = new StopReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STOP_RECIVER);
        registerReceiver(stopReciver,intentFilter);
        Log.i("tag", "onCreate----------");
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                // This branch runs one tick after 0 was broadcast: it stops the timer and clears
                // the flag that blocks code requests.
                if (i == 0) {
                    if (timer != null) {

                        timer.cancel();

                        ((ZiGoApplication) getApplication()).setNewLogin(false);
                        TimekerService.this.stopSelf();

                    }
                }else{
                    i--;
                    // The same Intent object is reused; each tick overwrites its "time" extra
                    // before sending.
                    mIntent.putExtra("time", i);
                    mIntent.putExtra("isrun", true);
                    TimekerService.this.sendBroadcast(mIntent);
                }


            }
        };
        timer = new Timer();
        timer.schedule(mTimerTask, 1000, 1000);




    }
    @Override
    public void onDestroy() {

        unregisterReceiver(stopReciver);
        super.onDestroy();
        AppLogMessageMgr.i("service","service---------onDestory");
    }

    public class StopReciver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogMessageMgr.i("service","接收到关闭广播" );
            if(intent!=null){
                // A missing flag defaults to 1, so only an explicit flag of 0 stops the countdown.
                int flag = intent.getIntExtra("flag",1);
                if(flag==0){
                    if(timer!=null){
                        timer.cancel();
                    }
                    TimekerService.this.stopSelf();
                }
            }
        }
    }
}
