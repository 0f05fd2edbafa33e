/*
 * Sets up face detection for the fourth capture activity whenever a message reaches this callback,
 * then posts the outcome to that activity's handler. The model file is copied into a facemode
 * folder if needed. Detection is then initialised from the copy under the external files
 * directory, with a license read from assets, and extra detection data is loaded from assets.
 */
package app.callback2;

import android.os.Handler;
import android.os.Message;

import com.huawei.base.base.UtilBase;
import com.huawei.shortvideo.utils.FileUtils;
import com.huawei.shortvideo.utils.Logger;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4;
import com.meicam.sdk.NvsStreamingContext;

/**
 * 复制人脸模型并初始化人脸检测, 结果通过 handler 通知界面
 */
public class Activity4FaceModelHandler implements Handler.Callback {
    public final MyDouVideoCaptureActivity4 activity;
    public Activity4FaceModelHandler(MyDouVideoCaptureActivity4 activity) {
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        // The copy result is only logged, and detection is attempted even when the copy reports
        // false.
        boolean copySuccess = FileUtils.copyFileIfNeed(activity, "tt_face.model",
                "facemode");
        Logger.e("DouVideoCaptureActivity", "copySuccess-->" + copySuccess);
        String faceModelPath = activity.getApplicationContext().getExternalFilesDir(null)
                + "/facemode/tt_face.model";
        String faceCfgPath = "assets:/facemode/tt_face.license";
        boolean faceSuccess = NvsStreamingContext.initHumanDetection(UtilBase.context(),
                faceModelPath, faceCfgPath, 3);
        boolean fakefaceSuccess = NvsStreamingContext.setupHumanDetectionData(
                0, "assets:/facemode/fakeface.dat");
        Logger.e("DouVideoCaptureActivity", "fakefaceSuccess-->" + fakefaceSuccess);
        // Only the init result picks the reply: 201 when it succeeded, 202 otherwise. The
        // extra-data result is only logged.
        if (faceSuccess) {
            activity.handler.sendEmptyMessage(201);
        } else {
            activity.handler.sendEmptyMessage(202);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
