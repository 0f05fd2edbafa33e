/*
 * Handles the export callback that also reports cancellation on the media selection screen. A
 * finished, uncancelled export has its compile configurations cleared and its file registered with
 * the media scanner. The compile page is then hidden and an upload route opens with the file path.
 * A cancelled export changes nothing.
 */
package app.capture;

import com.alibaba.android.arouter.launcher.ARouter;
import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.jalsara.mbdh.luxuryshadow.MySelectMediaShowBottomActivity;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class SelectMediaCompletionListener implements NvsStreamingContext.CompileCallback2 {
    public final MySelectMediaShowBottomActivity activity;

    public SelectMediaCompletionListener(MySelectMediaShowBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompileCompleted(NvsTimeline nvsTimeline, boolean cancelled) {
        if (!cancelled) {
            activity.streamingContext.setCompileConfigurations(null);
            MediaScannerUtil.scanFile(activity.compiledVideoPath,"video/mp4");
            String[] array = activity.getResources().getStringArray(R.array.compile_video_success_tips);
            StringBuilder builder2 = new StringBuilder();
            builder2.append(array[0]).append("\n").append(activity.compiledVideoPath);
            // The package name picks the route: other packages open the upload pager and finish
            // this activity, while the checked package opens its own upload route and keeps this
            // activity open.
            if(!activity.getPackageName().equals("com.huawei.weshow")) {
                activity.compilePage.setVisibility(View.GONE);
                ARouter.getInstance().build("/main/MY_PAGER_UPLOAD").withString("compilePath", activity.compiledVideoPath).navigation();
                activity.finish();
            }else {
                activity.compilePage.setVisibility(View.GONE);
                ARouter.getInstance().build("/upload/Upload").withString("compilePath", activity.compiledVideoPath).navigation();
            }
        }
    }
}
