/*
 * Responds to the face prop panel in the capture activity. Choosing an item stores its index and
 * package id on the activity and sets that id as the AR scene effect's Scene Id value. Asking for
 * more props sets the make ratio to 0, disables the more button and opens the asset download
 * screen for result.
 */
package app.callback2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.util.Helpers;
import com.huawei.base.R;
import com.huawei.shortvideo.download.AssetDownloadActivity;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.huawei.shortvideo.view.FaceUPropView;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;

public class FaceUPropListener implements FaceUPropView.OnFaceUPropListener{
    public final MyDouVideoCaptureActivity3 activity;
    public FaceUPropListener(MyDouVideoCaptureActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onItmeClick(View v, int iPos) {
        int listInexMax = this.activity.faceUPropList.size();
        // A position outside faceUPropList, or a null AR scene effect, makes the click a no-op.
        if ((iPos < 0) || (iPos >= listInexMax))
            return;
        if (null == this.activity.arSceneFx)
            return;

        // Selecting the current index again skips the update, so the effect's value changes only
        // when the choice changes.
        if (this.activity.faceUPropIndex != iPos) {
            this.activity.faceUPropIndex = iPos;
            this.activity.arSceneId = this.activity.faceUPropList.get(iPos).getPackageId();
            Log.e("===>",  Helpers.newStringBuilderFrom("mArSceneId: ").append(this.activity.arSceneId).toString());
            this.activity.arSceneFx.setStringVal("Scene Id", this.activity.arSceneId);
        }
    }

    @Override
    public void onMoreFaceUProp() {
        TimelineData.instance().setMakeRatio(0);
        this.activity.faceUPropView.setMoreFaceUPropClickable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", R.string.moreFaceU);
        bundle.putInt("assetType", 15);
        // The bundle carries the title resource and asset type 15; 111 is the request code.
        Helpers.jumpActivityForResult(AppManager.getInstance(), AssetDownloadActivity.class, bundle, 111);

    }
}
