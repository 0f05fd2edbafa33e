/*
 * Handles the streaming SDK's compile events for the capture activity. When compiling finishes, it
 * clears the compile configurations, passes the output path to the media scanner as video/mp4 and
 * hides the compile page. When compiling fails, it shows a dialog and hides the same page.
 * Progress events are ignored.
 */
package app.callback2;

import android.content.Context;
import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.huawei.shortvideo.utils.Util;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class CaptureCompileCallback implements NvsStreamingContext.CompileCallback{
    public final MyDouVideoCaptureActivity3 activity;
    public final Context context;
    public CaptureCompileCallback(MyDouVideoCaptureActivity3 activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        ((BaseActivity) activity).mStreamingContext.setCompileConfigurations(null);
        MediaScannerUtil.scanFile(activity.compiledVideoPath, "video/mp4");
        activity.compilePageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        String[] compileVideoFailedTips = activity.getResources().getStringArray(R.array.compile_video_failed_tips);
        // Entries 0 and 1 of the array become the dialog's two texts, so the array needs at least
        // two items; the dialog uses the constructor's context, not the activity.
        Util.showDialog(context, compileVideoFailedTips[0],  compileVideoFailedTips[1]);
        activity.compilePageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {

    }
}
