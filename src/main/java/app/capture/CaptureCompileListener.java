/*
 * Reacts to the end of a video export started from the capture screen. If the export was not
 * cancelled, it clears the streaming context's compile configurations and registers the output
 * file with the media scanner. It then opens an upload route that carries the file path. The
 * running app's package name decides the route and whether the capture activity closes; a
 * cancelled export changes nothing.
 */
package app.capture;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.jalsara.mbdh.luxuryshadow.MyDouVideoCaptureActivity;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class CaptureCompileListener implements NvsStreamingContext.CompileCallback2 {
    public final MyDouVideoCaptureActivity activity;

    public final Context context;


    public CaptureCompileListener(MyDouVideoCaptureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onCompileCompleted(NvsTimeline nvsTimeline, boolean cancelled) {
        if (!cancelled) {
            ((BaseActivity)activity).mStreamingContext.setCompileConfigurations(null);
            // Registers the exported MP4 at compiledVideoPath with the media scanner as video/mp4.
            MediaScannerUtil.scanFile(activity.compiledVideoPath, "video/mp4");
            final String[] array = activity.getResources().getStringArray(R.array.compile_video_success_tips);
            final StringBuilder builder = new StringBuilder();
            builder.append(array[0]).append("\n").append(activity.compiledVideoPath);

            // Every package except the one checked here hides the compile page, opens the upload
            // pager and finishes the capture activity; the checked package opens its own upload
            // route and leaves the activity and its compile page as they are.
            if (!context.getPackageName().equals("com.huawei.weshow")) {
                activity.compilePage.setVisibility(View.GONE);
                ARouter.getInstance().build("/main/MY_PAGER_UPLOAD").withString("compilePath", activity.compiledVideoPath).navigation();
                activity.finish();
            }
            else {
                ARouter.getInstance().build("/upload/Upload").withString("compilePath", activity.compiledVideoPath).navigation();
            }
        }
    }
}
