/*
 * Handles the streaming SDK's compile-completed event for the second selection activity. It acts
 * only when compileResult is false. In that case it clears the compile configurations, hands
 * compiledVideoPath to the media scanner as video/mp4, and then navigates through ARouter with the
 * path as the compilePath extra. The route it takes depends on the app's package name.
 */
package app.callback2;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.base.R;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.jalsara.mbdh.luxuryshadow2.MySelectMediaShowBottomActivity2;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class SelectCompileCallbackWithResult2 implements NvsStreamingContext.CompileCallback2{
    public final MySelectMediaShowBottomActivity2 activity;

    public SelectCompileCallbackWithResult2(MySelectMediaShowBottomActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompileCompleted(NvsTimeline nvsTimeline, boolean compileResult) {
        // A true compileResult leaves everything as it was.
        if(!compileResult) {
            this.activity.streamingContext.setCompileConfigurations(null);
            MediaScannerUtil.scanFile(this.activity.compiledVideoPath, "video/mp4");
            String[] compileVideoFailedTips = this.activity.getResources().getStringArray(R.array.compile_video_success_tips);
            StringBuilder sb = new StringBuilder();
            sb.append(compileVideoFailedTips[0]).append("\n").append(this.activity.compiledVideoPath);
            // For any package name but the compared one, it hides the compile page, opens
            // /main/MY_PAGER_UPLOAD and finishes the activity. For that one package it opens
            // /upload/Upload and leaves the page and the activity unchanged.
            if(!this.activity.getPackageName().equals("com.huawei.weshow")) {
                this.activity.compilePageLayout.setVisibility(View.GONE);

                ARouter.getInstance().build("/main/MY_PAGER_UPLOAD")
                        .withString("compilePath", activity.compiledVideoPath)
                        .navigation();

                activity.finish();

            }else {
                ARouter.getInstance().build("/upload/Upload")
                        .withString("compilePath", this.activity.compiledVideoPath)
                        .navigation();
            }
        }
    }


}
