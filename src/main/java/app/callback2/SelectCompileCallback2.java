/*
 * Handles the streaming SDK's compile events for the second selection activity. When compiling
 * finishes, it clears the compile configurations, hands compiledVideoPath to the media scanner as
 * video/mp4 and hides the compile page. When compiling fails, it shows a dialog and hides the
 * page. Progress is ignored.
 */
package app.callback2;

import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.huawei.shortvideo.utils.Util;
import com.jalsara.mbdh.luxuryshadow2.MySelectMediaShowBottomActivity2;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class SelectCompileCallback2 implements NvsStreamingContext.CompileCallback{
    public final MySelectMediaShowBottomActivity2 activity;
    public SelectCompileCallback2(MySelectMediaShowBottomActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        this.activity.streamingContext.setCompileConfigurations(null);
        MediaScannerUtil.scanFile(this.activity.compiledVideoPath, "video/mp4");
        this.activity.compilePageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        // Items 0 and 1 of the failure tips array become the dialog's two texts, so the array must
        // hold at least two.
        String[] compileVideoFailedTips = this.activity.getResources().getStringArray(R.array.compile_video_failed_tips);
        Util.showDialog(this.activity, compileVideoFailedTips[0],  compileVideoFailedTips[1]);
        this.activity.compilePageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {

    }
}
