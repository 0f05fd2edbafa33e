/*
 * Handles the end of a video compile for the second capture activity it holds. On success it
 * clears the compile configurations on the activity's streaming context, asks the media scanner to
 * index the output path as an MP4, and hides the progress view. On failure it shows a dialog built
 * from a string array and hides the same view. Progress reports are ignored.
 */
package app.callback2;

import android.content.Context;
import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.huawei.shortvideo.utils.Util;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity2;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class Activity2CompileCallback implements NvsStreamingContext.CompileCallback {
    public final MyDouVideoCaptureActivity2 activity;
    public final Context context;
    public Activity2CompileCallback(MyDouVideoCaptureActivity2 activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {
    }
    /**
     * The configurations are cleared on the activity's shared streaming context, so a later
     * compile through that context starts without them.
     */
    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        // 去掉传递给SDK的透传参数
        ((BaseActivity) activity).mStreamingContext.setCompileConfigurations(null);
        // 扫描一下生成的文件, 系统相册中就可以找到它们
        MediaScannerUtil.scanFile(activity.compilePath, "video/mp4");
        activity.compileProgressView.setVisibility(View.GONE);
    }
    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        // The failure-tips array needs at least two entries, because its first and second strings
        // are passed to the dialog in that order.
        String[] strArray2 = activity.getResources().getStringArray(
                R.array.compile_video_failed_tips);
        Util.showDialog(context, strArray2[0], strArray2[1]);
        activity.compileProgressView.setVisibility(View.GONE);
    }
}
