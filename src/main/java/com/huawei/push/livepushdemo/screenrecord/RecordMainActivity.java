/*
 * Screen recording screen that captures the display and pushes it over RTMP to the address typed
 * by the user. A button click first passes a permission gate (storage, then audio). It then starts
 * NotificationService and asks for screen capture; onActivityResult builds a ScreenRecorder that
 * feeds the HwFlvMuxer, starts the muxer on the typed URL and sends the app to the background.
 * While a recorder exists, the same button stops it. Notification buttons come back as a "flag"
 * extra through NotificationBroadcast, and onResume turns that extra into stop, pause or resume.
 * The recorder is held in a static field, so it outlives a single activity instance.
 */
package com.huawei.push.livepushdemo.screenrecord;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import stream.rtmp.client.core.RtmpHandler;

import app.util.Helpers;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.base.util.LogUtils;
import com.huawei.publishsdk.HwFlvMuxer;
import com.huawei.push.R;
import com.huawei.screenrecordsdk.screenrecord.AudioConfig;
import com.huawei.screenrecordsdk.screenrecord.ScreenRecorder;
import com.huawei.screenrecordsdk.screenrecord.VideoConfig;
import com.huawei.screenrecordsdk.util.SysUtil;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;

/**
 * 录屏界面
 */
@Route(path = "/push/RecordPush")
public class RecordMainActivity extends Activity implements View.OnClickListener,RtmpHandler.ActivityCallback{
    private static final int REQUEST_CODE = 1;
    private static final String TAG = "ScreenRecorder";
    private static final int STORAGE_REQUEST_CODE = 102;
    private static final int AUDIO_REQUEST_CODE = 103;
    private Button mButton;
    private EditText mEditText;
    /**
     * A non-null value means recording is active. onClick, onBackPressed and onResume all branch
     * on this, and stopRecorder and onDestroy reset it to null.
     */
    private static ScreenRecorder mRecorder;
    private ImageView ivLink;
    private boolean mPermissionGranted = false;
    /**
     * Remembers the view whose click was held back by the permission gate, so checkAllPermission
     * can replay that click once both permissions are granted.
     */
    private View clickedView = null;
    /**
     * The RtmpHandler gets this activity as its callback, so the muxer's connection events arrive
     * at the onRtmp methods below.
     */
    private HwFlvMuxer hwFlvMuxer = new HwFlvMuxer(new RtmpHandler(this));
    private MediaProjectionManager mMediaProjectionManager;

    /**
     * These values must equal the broadcast actions that NotificationBroadcast copies into the
     * "flag" extra.
     */
    private final String RECORDER_STOP = "stop";
    private final String RECORDER_PAUSE = "pause";
    private final String RECORDER_RESUME = "resume";
    private final String RECORDER_HOME = "come_home";

    /**
     * The same id NotificationService posts under, so notify here replaces the service's
     * notification instead of adding a second one.
     */
    private int NOTIFICATION = R.string.notification_live_start;

    /**
     * 检查所有权限
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void checkAllPermission() {
        int permissionCheck;

        // Storage is checked first and audio only after storage is granted. Each call requests at
        // most one missing permission and then returns without recording, so a later click runs
        // the check again.
        permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //判断存储权限是否开启
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            //判断录音权限是否开启
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                mPermissionGranted = true;
                // Replays the held-back click. mPermissionGranted is already true, so the gate in
                // onClick lets it through.
                onClick(clickedView);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, AUDIO_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * 结束录屏方法
     */
    private void stopRecorder() {
        //停止notification服务
        Intent stopIntent = new Intent(this, NotificationService.class);
        // Stopping the service makes its onDestroy cancel the notification.
        stopService(stopIntent);
        if (mRecorder != null) {
            mRecorder.quit();
            // Clearing the field makes the next click start a new recording instead of stopping.
            mRecorder = null;
            mButton.setText("Restart recorder");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refused capture dialog gives a non-OK result code, and getMediaProjection then returns
        // null. The early return below then leaves no recorder.
        MediaProjection mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
        if (mediaProjection == null) {
            Log.e("@@", "media projection is null");
            return;
        }
        Log.e(TAG, "onActivityResult requestCode: " + requestCode);
        int width = SysUtil.getScreenWidth(this);//录屏宽度
        int height = SysUtil.getScreenHeight(this);//录屏高度
        int dpi = SysUtil.getScreenDpi(this); //屏幕 dpi
        int apiVersion = SysUtil.getVersionCode();//Api版本

        // 文件路径
        File file = new File(Environment.getExternalStorageDirectory(),
                "record-" + width + "x" + height + "-" + System.currentTimeMillis() + ".mp4");

        Log.e(TAG, "onActivityResult screen width : " + width + "height:" + height + "dpi" +
                +dpi + "api:" + apiVersion);

        // 音频配置文件
        AudioConfig audioConfig = new AudioConfig();
        //采样率
        audioConfig.ABITRATE = 44100;
        //通道
        audioConfig.aChannelConfig = AudioFormat.CHANNEL_IN_STEREO;
        //比特率
        audioConfig.ABITRATE = 64 * 1024;

        // Video 配置
        VideoConfig videoConfig = new VideoConfig();
        // 500 * 1000 is 500,000 bits per second at 15 frames per second, at the full screen size
        // and dpi read above.
        videoConfig.mBitRate = 500 * 1000;
        videoConfig.mDpi = dpi;
        videoConfig.mFrameRate = 15;
        videoConfig.mHeight = height;
        videoConfig.mWidth = width;

        // 创建录屏实体类
        mRecorder = new ScreenRecorder(this, audioConfig, videoConfig, mediaProjection, hwFlvMuxer);
        //开启录屏
        mRecorder.start();
        //获取生成的推流地址
        String Url = mEditText.getText().toString();
        Helpers.logError("onActivityResult url: ", Url, TAG);
        //将生成的推流地址告知推流实例类，开始推流
        hwFlvMuxer.start(Url);

        //修改Button按钮文字，提醒用户可以停止录屏
        mButton.setText("Stop Recorder");
        //给出提示，录屏可用
        Toast.makeText(this, "Screen recorder is running...", Toast.LENGTH_SHORT).show();
        //将应用推送到后台
        moveTaskToBack(true);
    }

    @Override
    public void onBackPressed() {
        if (mRecorder != null) {
            // While recording, Back only hides the task. Finishing the activity would run
            // onDestroy, which quits the recorder.
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 按钮点击状态判断
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // The first click after launch always lands here. Once permissions are confirmed,
        // mPermissionGranted stays true for this instance.
        if (!mPermissionGranted) {
            clickedView = v;
            //检查并获取所需要的权限
            checkAllPermission();
            return;
        }

        if (mRecorder != null) {
            //结束录屏
            stopRecorder();
        } else {
            //开始录屏
            Intent enableService = new Intent(this, NotificationService.class);
            // The notification service is started before the capture dialog, so its buttons are
            // already shown when recording begins in onActivityResult.
            startService(enableService);
            Intent captureIntent = mMediaProjectionManager.createScreenCaptureIntent();
            // REQUEST_CODE is the only request this activity starts for a result, so
            // onActivityResult does not check it.
            startActivityForResult(captureIntent, REQUEST_CODE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recorrd_activity_main);

        //获取开始按钮
        mButton = findViewById(R.id.button);
        //获取到推流地址输入框
        mEditText = findViewById(R.id.editText);
        //复制推流地址按钮
        ivLink = (ImageView) findViewById(R.id.iv_link);
        ivLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy button puts the typed push address on the clipboard. If the clipboard
                // service is unavailable, nothing is copied and no toast is shown.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setText(mEditText.getText().toString());
                    Toast.makeText(RecordMainActivity.this, getResources().getString(R.string.already_copy_to_pasteboard), Toast.LENGTH_SHORT).show();
                }
            }
        });

        mButton.setOnClickListener(this);
        // Must be set here, because both onClick and onActivityResult use this manager.
        mMediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quits the recorder when the activity is destroyed, for example after a stop that calls
        // finish.
        if (mRecorder != null) {
            mRecorder.quit();
            mRecorder = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read the flag of the newest notification tap
        // rather than the intent that first launched the activity.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRecorder == null) {
            LogUtils.d("mRecorder == null");
        } else {
            LogUtils.d("mRecorder != null");
            LogUtils.d("mRecorder.getState().toString(): " + mRecorder.getState().toString());
        }
        //接收NotificationBroadcast传回数据
        String extra = getIntent().getStringExtra("flag");
        LogUtils.d("extra :" + extra);
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        // Flags are acted on only while a recorder exists; with no recording they are only logged.
        if (mRecorder != null) {
            LogUtils.d("onNewIntent");
            //根据数据进行相应处理
            switch (extra) {
                case RECORDER_STOP:
                    LogUtils.d("RECORDER_STOP");
                    // For "stop", the recorder and the service are stopped, then the activity
                    // finishes.
                    stopRecorder();
                    finish();
                    break;
                case RECORDER_RESUME:
                    //更改视图
                    LogUtils.d("RECORDER_RESUME");
                    //更改视图
                    NotificationService.getNotification().contentView.setViewVisibility(R.id.pause, View.VISIBLE);
                    //更改视图
                    NotificationService.getNotification().contentView.setViewVisibility(R.id.resume, View.GONE);
                    //更改显示界面
                    NotificationService.getNotificationManager().notify(NOTIFICATION, NotificationService.getNotification());
                    //继续录屏
                    mRecorder.resumeVideo();
                    break;
                case RECORDER_PAUSE:
                    //更改视图
                    LogUtils.d("RECORDER_PAUSE");
                    //暂停录制
                    mRecorder.pauseVideo();
                    //更改视图
                    NotificationService.getNotification().contentView.setViewVisibility(R.id.pause, View.GONE);
                    //更改视图
                    NotificationService.getNotification().contentView.setViewVisibility(R.id.resume, View.VISIBLE);
                    //更改显示界面
                    NotificationService.getNotificationManager().notify(NOTIFICATION, NotificationService.getNotification());
                    break;
                // "come_home" needs no action here, because the broadcast has already brought this
                // activity to the front.
                case RECORDER_HOME:
                    LogUtils.d("RECORDER_HOME");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Of the RTMP callbacks, only connected and disconnected are logged; every other stream event
     * is ignored.
     */
    @Override
    public void onRtmpIllegalArgumentException(IllegalArgumentException e) {

    }

    @Override
    public void onRtmpIOException(IOException e) {

    }

    @Override
    public void onRtmpConnecting(String msg) {

    }

    @Override
    public void onRtmpConnected(String msg) {
        Log.e(TAG, "onRtmpConnected: ");
    }

    @Override
    public void onRtmpVideoStreaming() {

    }

    @Override
    public void onRtmpAudioStreaming() {

    }

    @Override
    public void onRtmpIllegalStateException(IllegalStateException e) {

    }

    @Override
    public void onRtmpSocketException(SocketException e) {

    }

    @Override
    public void onRtmpDisconnected() {
        Log.e(TAG, "onRtmpDisconnected: ");
    }

    @Override
    public void onRtmpVideoFpsChanged(double fps) {

    }

    @Override
    public void onRtmpVideoBitrateChanged(double bitrate) {

    }

    @Override
    public void onRtmpAudioBitrateChanged(double bitrate) {

    }

    @Override
    public void onRtmpStopped() {

    }
}
