/*
 * Prepares face detection when the capture activity's Handler delivers a message. The model file
 * is copied from assets into the app's external files directory if needed, and detection is set up
 * from that copy plus a license asset. Fake-face data is then loaded, and the outcome goes back to
 * the activity's handler as message 201 or 202. Only the model setup decides which message is
 * sent; the copy and fake-face results are only logged.
 */
package app.capture;

import android.os.Handler;
import android.os.Message;

import com.huawei.base.base.UtilBase;
import com.huawei.shortvideo.utils.FileUtils;
import com.huawei.shortvideo.utils.Logger;
import com.jalsara.mbdh.luxuryshadow.MyDouVideoCaptureActivity;
import com.meicam.sdk.NvsStreamingContext;

public class FaceModelInitHandler implements Handler.Callback {
    public final MyDouVideoCaptureActivity activity;

    public FaceModelInitHandler(MyDouVideoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        final String rootPath = "facemode";
        final String modelFileName = "tt_face.model";
        boolean isCopySucceed = FileUtils.copyFileIfNeed(activity, modelFileName, rootPath);
        Logger.e("DouVideoCaptureActivity", "copySuccess-->" + isCopySucceed);
        String assetModePath = activity.getApplicationContext().getExternalFilesDir(null) + "/" + rootPath + "/" + modelFileName;
        boolean isModeInitSuccess = NvsStreamingContext.initHumanDetection(UtilBase.context(), assetModePath,
                "assets:/" + rootPath + "/tt_face.license", 3);
        boolean setFakeFaceDataSuccess = NvsStreamingContext.setupHumanDetectionData(0, "assets:/" + rootPath + "/fakeface.dat");
        Logger.e("DouVideoCaptureActivity", "fakefaceSuccess-->" + setFakeFaceDataSuccess);
        // 201 reports a successful face model setup, 202 a failed one
        if (isModeInitSuccess) {
            activity.handler.sendEmptyMessage(201);
        } else {
            activity.handler.sendEmptyMessage(202);
        }

        // Returning false lets the Handler's own handleMessage run after this callback, as
        // Handler.Callback defines.
        return false;
    }

}
