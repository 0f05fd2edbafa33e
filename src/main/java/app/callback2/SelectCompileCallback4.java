/*
 * Handles the streaming SDK's compile events for the fourth selection activity. When compiling
 * finishes, it clears the compile configurations, hands compileOutputPath to the media scanner as
 * video/mp4 and hides compileLayout. When compiling fails, it shows a dialog and hides the same
 * layout. Progress is ignored.
 */
package app.callback2;

import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.huawei.shortvideo.utils.Util;
import com.jalsara.mbdh.luxuryshadow2.MySelectMediaShowBottomActivity4;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class SelectCompileCallback4 implements NvsStreamingContext.CompileCallback{
    public final MySelectMediaShowBottomActivity4 activity;
    public SelectCompileCallback4(MySelectMediaShowBottomActivity4 activity) {
        this.activity = activity;
    }
    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        activity.streamingContext.setCompileConfigurations(null);
        MediaScannerUtil.scanFile(activity.compileOutputPath, "video/mp4");
        activity.compileLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        // The dialog reads entries 0 and 1 of this array, so the array needs at least two items.
        String[] compileVideoFailedTips = activity.getResources().getStringArray(R.array.compile_video_failed_tips);
        Util.showDialog(activity, compileVideoFailedTips[0],  compileVideoFailedTips[1]);
        activity.compileLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {

    }
}
