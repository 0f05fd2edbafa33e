/*
 * Handles export callbacks for the media selection screen. Progress reports are ignored. On
 * success it clears the streaming context's compile configurations, registers the output with the
 * media scanner and hides the compile page. On failure it shows a dialog built from the failure
 * tips and then hides the page.
 */
package app.capture;

import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.huawei.shortvideo.utils.Util;
import com.jalsara.mbdh.luxuryshadow.MySelectMediaShowBottomActivity;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class SelectMediaCompileListener implements NvsStreamingContext.CompileCallback {
    public final MySelectMediaShowBottomActivity activity;

    public SelectMediaCompileListener(MySelectMediaShowBottomActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int i) {

    }

    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        activity.streamingContext.setCompileConfigurations(null);
        MediaScannerUtil.scanFile(activity.compiledVideoPath,"video/mp4");
        activity.compilePage.setVisibility(View.GONE);
    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        // The dialog takes the first two entries of the failure-tip array as its two text
        // arguments, so the array must hold at least two items.
        String[] array = activity.getResources().getStringArray(R.array.compile_video_failed_tips);
        Util.showDialog(activity,array[0], array[1]);
        activity.compilePage.setVisibility(View.GONE);
    }
}
