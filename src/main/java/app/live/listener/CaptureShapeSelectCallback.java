/*
 * Has no behaviour of its own. It holds the capture activity, which the shape click handler gets
 * back by casting the adapter's listener to this type.
 */
package app.live.listener;

import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 采集形态选择回调
 * 点击后的处理由 ShapeItemClickListener 完成
 */
public class CaptureShapeSelectCallback implements ShapeAdapter.ShapeSelectListener {
    public final MyPushCaptureActivity activity;

    public CaptureShapeSelectCallback(MyPushCaptureActivity activity) {
        this.activity = activity;
    }
}
