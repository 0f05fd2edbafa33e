/*
 * Self-rescheduling task on the capture activity's shared static main handler: each run writes the
 * CPU text to the log dialog and posts itself again, until this runnable is removed from the
 * handler.
 */
package app.live.listener;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * CPU使用率更新任务
 */
public class CpuUsageUpdater implements Runnable {
    public final MyPushCaptureActivity activity;

    public CpuUsageUpdater(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // CPU 使用率为固定显示值，每秒刷新一次
        activity.logDialog.setCpu("CPU:50%");
        MyPushCaptureActivity.mainHandler.postDelayed(this, 1000);
    }
}
