/*
 * Handles the results of compiling a timeline to a video file for the capture activity. Failure
 * and success both hide the activity's compile page. On failure a dialog is first shown with the
 * first two entries of a string array. On success the compile configurations are cleared and the
 * media scanner indexes the output file as video/mp4. Progress reports are ignored.
 */
package app.capture;

import android.content.Context;
import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.huawei.shortvideo.utils.Util;
import com.jalsara.mbdh.luxuryshadow.MyDouVideoCaptureActivity;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class VideoCompileCallback implements NvsStreamingContext.CompileCallback {
    public final MyDouVideoCaptureActivity activity;
    public final Context context;

    public VideoCompileCallback(MyDouVideoCaptureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        String[] tips = activity.getResources().getStringArray(R.array.compile_video_failed_tips);
        // The tips array needs at least two entries, or the indexing throws.
        Util.showDialog(context, tips[0], tips[1]);
        activity.compilePage.setVisibility(View.GONE);
    }

    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        ((BaseActivity) activity).mStreamingContext.setCompileConfigurations(null);
        MediaScannerUtil.scanFile(activity.compiledVideoPath, "video/mp4");
        activity.compilePage.setVisibility(View.GONE);
    }

    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int i) {

    }
}
