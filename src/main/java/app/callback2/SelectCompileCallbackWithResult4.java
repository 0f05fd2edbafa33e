/*
 * Handles the streaming SDK's compile-completed event for the fourth selection activity. It acts
 * only when compileResult is false. In that case it clears the compile configurations, scans
 * compileOutputPath as video/mp4, and then uses ARouter to pass that path as the compilePath
 * extra. The route it takes depends on the package name.
 */
package app.callback2;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.base.R;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.jalsara.mbdh.luxuryshadow2.MySelectMediaShowBottomActivity4;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class SelectCompileCallbackWithResult4 implements NvsStreamingContext.CompileCallback2{
    public final MySelectMediaShowBottomActivity4 activity;

    public SelectCompileCallbackWithResult4(MySelectMediaShowBottomActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompileCompleted(NvsTimeline nvsTimeline, boolean compileResult) {
        // When compileResult is true the method returns without any effect.
        if(!compileResult) {
            activity.streamingContext.setCompileConfigurations(null);
            MediaScannerUtil.scanFile(activity.compileOutputPath, "video/mp4");
            String[] compileVideoFailedTips = activity.getResources().getStringArray(R.array.compile_video_success_tips);
            StringBuilder sb = new StringBuilder();
            sb.append(compileVideoFailedTips[0]).append("\n").append(activity.compileOutputPath);
            // If the package name differs from the compared one, it hides compileLayout, opens
            // /main/MY_PAGER_UPLOAD and finishes the activity. Otherwise it only opens
            // /upload/Upload, and the layout and the activity stay as they are.
            if(!activity.getPackageName().equals("com.huawei.weshow")) {
                activity.compileLayout.setVisibility(View.GONE);

                ARouter.getInstance().build("/main/MY_PAGER_UPLOAD")
                        .withString("compilePath", activity.compileOutputPath)
                        .navigation();

                activity.finish();

            }else {
                ARouter.getInstance().build("/upload/Upload")
                        .withString("compilePath", activity.compileOutputPath)
                        .navigation();
            }
        }
    }


}
