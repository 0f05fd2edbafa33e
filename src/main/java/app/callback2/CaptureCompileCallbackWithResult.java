/*
 * Handles the streaming SDK's single compile-completed event for the capture activity. It acts
 * only when compileResult is false. In that case it clears the compile configurations, hands the
 * output path to the media scanner as video/mp4, and then navigates through ARouter with that path
 * as the compilePath extra. The route it takes depends on the app's package name.
 */
package app.callback2;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.base.R;
import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.utils.MediaScannerUtil;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class CaptureCompileCallbackWithResult implements NvsStreamingContext.CompileCallback2{
    public final MyDouVideoCaptureActivity3 activity;
    public final Context context;

    public CaptureCompileCallbackWithResult(MyDouVideoCaptureActivity3 activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onCompileCompleted(NvsTimeline nvsTimeline, boolean compileResult) {
        // When compileResult is true the method returns without doing anything.
        if(!compileResult){
            ((BaseActivity) activity).mStreamingContext.setCompileConfigurations(null);
            MediaScannerUtil.scanFile(activity.compiledVideoPath, "video/mp4");
            String[] compileVideoFailedTips = activity.getResources().getStringArray(R.array.compile_video_success_tips);
            StringBuilder sb = new StringBuilder();
            sb.append(compileVideoFailedTips[0]).append("\n").append(activity.compiledVideoPath);
            // For any package name other than the compared one, it hides the compile page, opens
            // the /main/MY_PAGER_UPLOAD route and finishes this activity. For the compared package
            // it opens /upload/Upload instead, and it leaves both the page visibility and the
            // activity as they are.
            if(!context.getPackageName().equals("com.huawei.weshow")){
                activity.compilePageLayout.setVisibility(View.GONE);

                ARouter.getInstance().build("/main/MY_PAGER_UPLOAD")
                        .withString("compilePath", activity.compiledVideoPath)
                        .navigation();

                activity.finish();

            }else {
                ARouter.getInstance().build("/upload/Upload")
                        .withString("compilePath", activity.compiledVideoPath)
                        .navigation();
            }

        }
    }
}
