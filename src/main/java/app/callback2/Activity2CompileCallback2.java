/*
 * Handles the single completion callback of a recording compile for the second capture activity. A
 * true success flag returns at once. The false branch clears the compile configurations on the
 * shared streaming context and queues the output file for media scanning. It then routes by the
 * running app's package name: one package opens the upload route with the output path, and any
 * other hides the progress view, opens the upload page route with the same path and finishes the
 * activity.
 */
package app.callback2;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity2;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class Activity2CompileCallback2 implements NvsStreamingContext.CompileCallback2 {

    public final MyDouVideoCaptureActivity2 activity;
    public final Context context;

    public Activity2CompileCallback2(MyDouVideoCaptureActivity2 activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * 视频录制编译回调
     */
    @Override
    public void onCompileCompleted(NvsTimeline timeline, boolean success) {
        // All follow-up work sits in the false branch, so when the flag is true neither the
        // progress view nor the navigation is touched.
        if (success) {
            return;
        } else {
            // 去掉传递给SDK的透传参数
            ((BaseActivity) activity).mStreamingContext.setCompileConfigurations(null);
            // 扫描一下生成的文件, 系统相册中就可以找到它们
            MediaScannerUtil.scanFile(activity.compilePath, "video/mp4");
            String[] strArray = activity.getResources().getStringArray(R.array.compile_video_success_tips);
            new StringBuilder().append(strArray[0]).append("\n").append(activity.compilePath);
            // 判断当前启动的是哪个app
            if (context.getPackageName().equals("com.huawei.weshow")) {
                // On this branch the progress view is left as it was and the capture activity is
                // not finished.
                ARouter.getInstance().build("/upload/Upload").withString("compilePath", activity.compilePath).navigation();
            } else {
                activity.compileProgressView.setVisibility(View.GONE);
                ARouter.getInstance().build("/main/MY_PAGER_UPLOAD").withString("compilePath", activity.compilePath).navigation();
                // Finishing after navigation takes the capture screen off the back stack.
                activity.finish();
            }
        }
    }
}
