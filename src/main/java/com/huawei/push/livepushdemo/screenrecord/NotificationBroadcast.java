/*
 * Turns taps on the recording notification's buttons into activity starts. For the four known
 * actions, onReceive collapses the status bar and then starts RecordMainActivity in a new task,
 * copying the action into the "flag" extra. RecordMainActivity reads that extra in onResume.
 * Unknown actions still collapse the bar but start nothing.
 */
package com.huawei.push.livepushdemo.screenrecord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.base.util.LogUtils;

import java.lang.reflect.Method;

/**
 * Notification广播信息
 */
public class NotificationBroadcast extends BroadcastReceiver {
    //录屏停止
    private final String RECORDER_STOP = "stop";
    //录屏暂停
    private final String RECORDER_PAUSE = "pause";
    //录屏继续
    private final String RECORDER_RESUME = "resume";
    //回到首页
    private final String RECORDER_HOME = "come_home";


    /**
     * 收起系统状态栏
     *
     * @param context 上下文
     */
    public void collapseStatusBar(Context context) {
        try {
            // The "statusbar" service and its collapsePanels method are reached by reflection. Any
            // failure, such as a missing method or a refused call, is caught and printed, so the
            // receiver goes on to start the activity anyway.
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            collapse = statusBarManager.getClass().getMethod("collapsePanels");
            collapse.invoke(statusBarManager);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * 接受录屏信息并对应做出相应事件
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        LogUtils.d("LDS action: " + action);
        //收起系统状态栏
        collapseStatusBar(context);
        Intent activityIntent = new Intent(context, RecordMainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a receiver's context,
        // not from an activity.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These action strings must match the actions of the broadcast intents that
        // NotificationService attaches to the notification's buttons.
        switch (action) {
            case RECORDER_STOP:
                activityIntent.putExtra("flag", RECORDER_STOP);
                context.startActivity(activityIntent);
                break;
            case RECORDER_PAUSE:
                activityIntent.putExtra("flag", RECORDER_PAUSE);
                context.startActivity(activityIntent);
                break;
            case RECORDER_RESUME:
                activityIntent.putExtra("flag", RECORDER_RESUME);
                context.startActivity(activityIntent);
                break;
            case RECORDER_HOME:
                activityIntent.putExtra("flag", RECORDER_HOME);
                context.startActivity(activityIntent);
                break;
            // Any other action leaves the activity unstarted, although the status bar has already
            // been collapsed.
            default:
                break;
        }
    }

}
