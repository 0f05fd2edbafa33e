/*
 * Handles the face prop picker on the capture screen. A tap on an item records the selection in
 * the activity and sends the chosen item's filter name to the face effect as its Face Ornament
 * value. The more button opens the asset download screen for results.
 */
package app.video;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.huawei.base.R;
import com.huawei.push.livepushdemo.download.PushAssetDownloadActivity;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.huawei.shortvideo.view.FaceUPropView;
import com.jalsara.mbdh.huaweivod.MyDefDouVideoCaptureActivity;

import app.util.Helpers;

public class CaptureFaceUPropListener implements FaceUPropView.OnFaceUPropListener {
  public final MyDefDouVideoCaptureActivity activity;

  @Override
  public void onItmeClick(View view, int position) {
    int countData = activity.faceUPropItems.size();
    // Taps are ignored when the position is out of range, when no face effect exists yet, or when
    // the same item is tapped again.
    if (position < 0 || position >= countData) {
      return;
    }
    if (activity.faceUFx == null) {
      return;
    }
    if (activity.faceUPropSelectedPos == position) {
      return;
    }
    activity.faceUPropSelectedPos = position;
    activity.faceUPropName = activity.faceUPropItems.get(position).getFilterName();
    Log.e("===>", "ooooo: " + activity.faceUPropName);
    // Position 0 sends an empty string instead of its filter name. Every other position sends the
    // name that was just stored.
    activity.faceUFx.setStringVal("Face Ornament", position == 0 ? "" : activity.faceUPropName);
  }

  @Override
  public void onMoreFaceUProp() {
    TimelineData.instance().setMakeRatio(0);
    activity.faceUPropView.setMoreFaceUPropClickable(false);
    Bundle bundle = new Bundle();
    bundle.putInt("titleResId", R.string.moreFaceU);
    // Asset type 10 asks the download screen for this kind of asset. The result comes back under
    // request code 111.
    bundle.putInt("assetType", 10);
    Helpers.jumpActivityForResult(AppManager.getInstance(), PushAssetDownloadActivity.class,
        bundle, 111);
  }

  public CaptureFaceUPropListener(MyDefDouVideoCaptureActivity activity) {
    this.activity = activity;
  }
}
