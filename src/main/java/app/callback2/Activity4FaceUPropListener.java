/*
 * Handles face-prop panel events for the fourth capture activity. A click on a valid, newly chosen
 * row stores its index and filter name on the activity and sets the face ornament effect's Face
 * Ornament value. The more button resets the make ratio, disables itself and opens the push asset
 * download screen for a result.
 */
package app.callback2;

import android.os.Bundle;
import android.view.View;

import com.huawei.base.R;
import com.huawei.push.livepushdemo.download.PushAssetDownloadActivity;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.huawei.shortvideo.view.FaceUPropView;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity4;

import app.util.Helpers;

public class Activity4FaceUPropListener implements FaceUPropView.OnFaceUPropListener {
    public final MyDouVideoCaptureActivity4 activity;
    public Activity4FaceUPropListener(MyDouVideoCaptureActivity4 activity) {
        this.activity = activity;
    }
    @Override
    public void onItmeClick(View view, int position) {
        int size = activity.faceOrnamentList.size();
        // Out-of-range positions, a missing ornament effect or a repeat click on the selected row
        // change nothing; the index is stored only after these checks pass.
        if (position >= 0 && position < size) {
            if (activity.faceOrnamentFx == null) {
                return;
            }
            if (activity.selectedFaceIndex == position) {
                return;
            }
            activity.selectedFaceIndex = position;
            // 第 0 项表示不使用人脸道具
            activity.faceOrnamentName = activity.faceOrnamentList.get(position).getFilterName();
            // Row 0 sends an empty string even though its name is still stored in
            // faceOrnamentName. For example, position 2 sends row 2's filter name.
            activity.faceOrnamentFx.setStringVal("Face Ornament",
                    position == 0 ? "" : activity.faceOrnamentName);
        }
    }
    @Override
    public void onMoreFaceUProp() {
        TimelineData.instance().setMakeRatio(0);
        activity.faceUPropView.setMoreFaceUPropClickable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", R.string.moreFaceU);
        // Asset type 10 goes with request code 111, the same code the second activity's face-prop
        // download uses.
        bundle.putInt("assetType", 10);
        Helpers.jumpActivityForResult(AppManager.getInstance(),
                PushAssetDownloadActivity.class, bundle,
                111);
    }
}
