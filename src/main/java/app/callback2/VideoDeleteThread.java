/*
 * Deletes one video file on its own thread once started. Only the path is stored. On run, the file
 * is deleted if it exists, and a stack trace and an error log are written if deletion throws.
 */
package app.callback2;

import android.util.Log;

import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4;

import java.io.File;

/**
 * 在后台线程中删除视频文件
 */
public class VideoDeleteThread extends Thread {
    public final String filePath;
    public VideoDeleteThread(MyDouVideoCaptureActivity4 activity, String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void run() {
        super.run();
        // filePath must be non-null, since new File(null) throws a NullPointerException before the
        // existence check.
        File videoFile = new File(filePath);
        if (videoFile.exists()) {
            try {
                // File.delete reports most failures by returning false instead of throwing, so the
                // catch handles only thrown errors such as a SecurityException.
                videoFile.delete();
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.e("DouVideoCaptureActivity", "删除视频失败!");
            }
        }
    }
}
