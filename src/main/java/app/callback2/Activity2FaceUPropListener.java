/*
 * Handles face-prop panel events for the second capture activity. A click on a valid, newly chosen
 * row stores its index and package id on the activity and passes that id to the AR scene effect as
 * its scene id. The more button resets the make ratio, disables itself and opens the asset
 * download screen for a result.
 */
package app.callback2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.download.AssetDownloadActivity;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.huawei.shortvideo.view.FaceUPropView;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity2;

import app.util.Helpers;

public class Activity2FaceUPropListener implements FaceUPropView.OnFaceUPropListener {
    public final MyDouVideoCaptureActivity2 activity;
    public Activity2FaceUPropListener(MyDouVideoCaptureActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onItmeClick(View view, int position) {
        int size = activity.sceneList.size();
        // Out-of-range positions, a missing AR scene effect or a repeat click on the selected row
        // change nothing, because the index is stored only after all three checks pass.
        if (position >= 0 && position < size) {
            if (activity.arSceneFx == null) {
                return;
            }
            if (activity.selectedSceneIndex == position) {
                return;
            }
            activity.selectedSceneIndex = position;
            // 切换AR场景
            activity.arSceneId = activity.sceneList.get(position).getPackageId();
            Log.e("===>", "mArSceneId: " + activity.arSceneId);
            activity.arSceneFx.setStringVal("Scene Id", activity.arSceneId);
        }
    }
    @Override
    public void onMoreFaceUProp() {
        // The more button is disabled here and is not re-enabled anywhere in this class.
        TimelineData.instance().setMakeRatio(0);
        activity.faceUPropView.setMoreFaceUPropClickable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", R.string.moreFaceU);
        // Asset type 15 and request code 111 are handed to the download screen, and the result
        // comes back under 111.
        bundle.putInt("assetType", 15);
        Helpers.jumpActivityForResult(AppManager.getInstance(),
                AssetDownloadActivity.class, bundle,
                111);
    }
}
