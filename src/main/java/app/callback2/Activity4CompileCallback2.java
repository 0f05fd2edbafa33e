/*
 * Handles compile completion for the fourth capture activity. Only a false flag does any work: it
 * clears the compile configurations on the shared streaming context, queues the output for media
 * scanning, then routes by package name. One package opens the upload route with the path. Any
 * other hides the progress view, disables and dims the edit button, and opens the edit activity
 * for a result with the path in a bundle.
 */
package app.callback2;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.douvideo.DouVideoEditActivity4;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class Activity4CompileCallback2 implements NvsStreamingContext.CompileCallback2 {
    public final MyDouVideoCaptureActivity4 activity;
    public final Context context;
    public Activity4CompileCallback2(MyDouVideoCaptureActivity4 activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void onCompileCompleted(NvsTimeline timeline, boolean compileResult) {
        // A true flag returns without touching the progress view, the edit button or navigation.
        if (!compileResult) {
            // 去掉传递给SDK的透传参数
            ((BaseActivity) activity).mStreamingContext.setCompileConfigurations(null);
            // 扫描一下生成的文件, 系统相册中就可以找到它们
            MediaScannerUtil.scanFile(activity.compilePath, "video/mp4");
            String[] strArray = activity.getResources().getStringArray(
                    R.array.compile_video_success_tips);
            new StringBuilder().append(strArray[0]).append("\n").append(activity.compilePath);
            //判断当前启动的是哪个app
            if (context.getPackageName().equals("com.huawei.weshow")) {
                // This branch leaves the progress view and the edit button as they were.
                ARouter.getInstance().build("/upload/Upload").withString("compilePath",activity.compilePath).navigation();
            } else {
                activity.compileProgressView.setVisibility(View.GONE);
                // 跳转到编辑页面
                activity.editButton.setEnabled(false);
                // The button is disabled and drawn at half alpha, so it cannot be tapped again
                // while the edit screen is open for its result.
                activity.editButton.setAlpha(0.5f);
                Bundle bundle = new Bundle();
                // The path is stored as a Serializable under mCompileVideoPath, and request code
                // 113 marks the result from the edit screen.
                bundle.putSerializable("mCompileVideoPath", activity.compilePath);
                AppManager.getInstance().jumpActivityForResult(activity, DouVideoEditActivity4.class,
                        bundle, 113);
            }
        }
    }
}
