/*
 * Serves the capture screen's AR prop panel by reading and writing the activity's prop fields
 * directly. A valid click on a new item stores its position and package id on the activity and
 * passes that id to the AR scene effect as its "Scene Id" string value. The "more" entry opens the
 * asset download screen for a result.
 */
package app.capture;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.util.Helpers;

import com.huawei.base.R;
import com.huawei.shortvideo.download.AssetDownloadActivity;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.huawei.shortvideo.view.FaceUPropView;
import com.jalsara.mbdh.luxuryshadow.MyDouVideoCaptureActivity;

public class ArSceneSelectListener implements FaceUPropView.OnFaceUPropListener {
    public final MyDouVideoCaptureActivity activity;

    public ArSceneSelectListener(MyDouVideoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItmeClick(View view, int pos) {
        int sceneCount = activity.propItemList.size();
        // Out-of-range positions are ignored, so the list lookup below cannot fail.
        if (pos < 0 || pos >= sceneCount)
            return;
        // With no AR scene effect the click is dropped before the selection is stored, so the
        // stored selection changes only when it can be applied.
        if (activity.arSceneFx == null)
            return;
        // Tapping the already selected item does nothing.
        if (activity.selectedPropPos == pos)
            return;
        activity.selectedPropPos = pos;
        activity.arSceneId = activity.propItemList.get(pos).getPackageId();
        Log.e("===>", Helpers.newStringBuilderFrom("mArSceneId: ").append(activity.arSceneId).toString());
        activity.arSceneFx.setStringVal("Scene Id", activity.arSceneId);
    }

    @Override
    public void onMoreFaceUProp() {
        TimelineData.instance().setMakeRatio(0);
        activity.faceUPropView.setMoreFaceUPropClickable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", R.string.moreFaceU);
        bundle.putInt("assetType", 15);
        // Request code 111 tells this result apart from the filter download's 110.
        Helpers.jumpActivityForResult(AppManager.getInstance(), AssetDownloadActivity.class, bundle, 111);
    }
}
