/*
 * Runs as a foreground service that posts the custom recording notification. Its stop, pause,
 * resume and home buttons each send a broadcast with a plain action string, which
 * NotificationBroadcast turns into a RecordMainActivity start. The notification, the manager and
 * the RemoteViews are kept in static fields behind static getters. RecordMainActivity uses them to
 * toggle the pause and resume buttons and re-post the notification. These fields stay null until
 * onCreate has run. RecordMainActivity starts the service with startService when recording begins
 * and stops it with stopService, and onDestroy then cancels the notification.
 */
package com.huawei.push.livepushdemo.screenrecord;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.base.util.LogUtils;
import com.huawei.push.R;

/**
 * The <b> NotificationService</b> is a <b>Service</b><br>
 */
public class NotificationService extends Service {
    

    private static final String TAG = "NotificationService";

    /**
     * A string resource id reused as the notification id. The same value is passed to notify, to
     * startForeground and to cancel, and RecordMainActivity uses it to re-post, so all of them
     * address one notification.
     */
    private int NOTIFICATION = R.string.notification_live_start;
    /**
     * RemoteViews类，用于创建自定义通知栏视图
     */
    private static RemoteViews mRemoteViews;

    private static NotificationManager notificationManager;
    private static Notification notification;

    /**
     * Returns null until onCreate has built the notification. Callers change its contentView and
     * re-post it through getNotificationManager.
     */
    public static Notification getNotification() {
        return notification;
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public static RemoteViews getmRemoteViews() {
        return mRemoteViews;
    }

    @SuppressLint("WrongConstant")
    private void showNotification() {
        //点击通知时触发的intent
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NotificationService.class), 0);

        // 使用布局文件初始化自定义视图
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.record_custom_notification_layout);
        //设置自定义通知栏按键功能
        //结束按钮
        PendingIntent stopIntent = PendingIntent.getBroadcast(this, 1, new Intent("stop"), PendingIntent.FLAG_UPDATE_CURRENT);
        // All four button PendingIntents share request code 1 but carry different actions, so the
        // system keeps them as four distinct intents. FLAG_UPDATE_CURRENT only refreshes an
        // existing match; it does not merge them.
        mRemoteViews.setOnClickPendingIntent(R.id.stop, stopIntent);
        //暂停按钮
        PendingIntent pauseIntent = PendingIntent.getBroadcast(this, 1, new Intent("pause"), PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.pause, pauseIntent);
        //继续按钮
        PendingIntent resumeIntent = PendingIntent.getBroadcast(this, 1, new Intent("resume"), PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.resume, resumeIntent);
        //回到首页
        PendingIntent homeIntent = PendingIntent.getBroadcast(this, 1, new Intent("come_home"), PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.home, homeIntent);


        //设置自定义通知栏
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        LogUtils.d("android.os.Build.VERSION.SDK_INT: " + sdkInt);
        // From API 24 the custom layout is set through setCustomContentView; older versions take
        // the same RemoteViews through setContent.
        if (sdkInt >= 24) {
            notification = new Notification.Builder(this)
                    //通知在状态栏显示的图标
                    .setSmallIcon(R.mipmap.title)
                    //通知在状态栏显示的文字
                    .setTicker("正在运行")
                    //通知的自定义视图
                    .setCustomContentView(mRemoteViews)
                    //通知的标题
                    .setContentTitle(getText(R.string.notification_live_start))
                    //再次设置通知的标题
                    .setContentTitle("正在运行")
                    //设置通知点击时触发的intent
                    .setContentIntent(pendingIntent)
                    //通知的内容
                    .setContentText(getResources().getString(R.string.sdk_version) + "")
                    //设置通知的优先级
                    .setPriority(Notification.PRIORITY_MAX)
                    //使用默认的声音、震动和灯光效果
                    .setDefaults(Notification.DEFAULT_ALL)
                    //生成通知对象
                    .build();
        } else {
            notification = new Notification.Builder(this)
                    //通知在状态栏显示的图标
                    .setSmallIcon(R.mipmap.title)
                    //通知在状态栏显示的文字
                    .setTicker("正在运行")
                    //通知的自定义视图
                    .setContent(mRemoteViews)
                    //通知的标题
                    .setContentTitle("正在运行")
                    //设置通知点击时触发的intent
                    .setContentIntent(pendingIntent)
                    //通知的内容
                    .setContentText(getResources().getString(R.string.sdk_version) + "")
                    //设置通知的优先级
                    .setPriority(Notification.PRIORITY_MAX)
                    //使用默认的声音、震动和灯光效果
                    .setDefaults(Notification.DEFAULT_ALL)
                    //生成通知对象
                    .build();
        }
        // The notification is posted under NOTIFICATION and then made the foreground one under the
        // same id, so one entry is shown and onDestroy's cancel removes it.
        notificationManager.notify(NOTIFICATION, notification);
        //开启前台服务
        startForeground(R.string.notification_live_start, notification);
    }

    /**
     * 初始化服务并显示Notification
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The manager must be assigned before showNotification, because that method calls notify
        // on it.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //初始化Notification
        showNotification();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除通知
        notificationManager.cancel(NOTIFICATION);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is offered.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
