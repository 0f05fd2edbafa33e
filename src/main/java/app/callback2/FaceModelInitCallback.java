/*
 * Sets up face detection when its message is handled and reports the outcome to the capture
 * activity's handler: 201 after a successful human-detection init, and 202 otherwise.
 */
package app.callback2;

import android.os.Handler;
import android.os.Message;

import com.huawei.base.base.UtilBase;
import com.huawei.shortvideo.utils.FileUtils;
import com.huawei.shortvideo.utils.Logger;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;
import com.meicam.sdk.NvsStreamingContext;

public class FaceModelInitCallback implements Handler.Callback{
    public final MyDouVideoCaptureActivity3 activity;
    public FaceModelInitCallback(MyDouVideoCaptureActivity3 activity) {
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        // The copy result is only logged, so initialisation below runs whether or not the copy
        // succeeded.
        boolean copySuccess = FileUtils.copyFileIfNeed(activity, "tt_face.model", "facemode");
        Logger.e("DouVideoCaptureActivity", "copySuccess-->" + copySuccess);

        // The model is read from the app's external files directory, while the license and the
        // extra data come from assets.
        String cameraPackagePath = activity.getApplicationContext().getExternalFilesDir(null) + "/facemode/tt_face.model";
        boolean humanDetectSuccess = NvsStreamingContext.initHumanDetection(UtilBase.context(), cameraPackagePath,
                "assets:/facemode/tt_face.license",
                3
        );

        // This result is only logged and does not affect which message is sent.
        boolean fakesuccess = NvsStreamingContext.setupHumanDetectionData(0, "assets:/facemode/fakeface.dat");
        Logger.e("DouVideoCaptureActivity", "fakefaceSuccess-->" + fakesuccess);

        if (humanDetectSuccess) {
            activity.handler.sendEmptyMessage(201);
        } else {
            activity.handler.sendEmptyMessage(202);
        }
        // Returning false lets the Handler's own handleMessage also run after this callback.
        return false;
    }
}
