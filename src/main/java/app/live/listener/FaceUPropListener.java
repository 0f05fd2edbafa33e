/*
 * Drives the face prop panel. Picking an item sets the Face Ornament string on the activity's
 * beautyFx2 effect, and the more button opens the asset download screen for props.
 */
package app.live.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.huawei.push.livepushdemo.download.PushAssetDownloadActivity;
import com.huawei.push.livepushdemo.view.FaceUPropView;
import com.jalsara.mbdh.push.MyPushCaptureActivity;

/**
 * 人脸道具监听器
 * 实现 onItmeClick, onMoreFaceUProp 两个方法
 */
public class FaceUPropListener implements FaceUPropView.OnFaceUPropListener {
    public final MyPushCaptureActivity activity;

    public FaceUPropListener(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItmeClick(View view, int position) {
        int filterCount = activity.facePropItems.size();
        // Nothing happens for an out-of-range position, when beautyFx2 does not exist yet, or when
        // the item is already selected. The beautyFx2 check comes before the position is stored,
        // so a tap made before the effect exists can be repeated later.
        if (position < 0 || position >= filterCount) {
            return;
        }
        if (activity.beautyFx2 == null) {
            return;
        }
        if (activity.selectedFacePropPos == position) {
            return;
        }
        activity.selectedFacePropPos = position;
        String filterName = activity.facePropItems.get(position).getFilterName();
        activity.currentStickerPath = filterName;

        Log.e("===>", "ooooo: " + activity.currentStickerPath);
        // Entry 0 clears the ornament with an empty path, while any other entry passes its name as
        // the path. currentStickerPath is set even for entry 0.
        String faceParterPath = position == 0 ? "" : activity.currentStickerPath;
        activity.beautyFx2.setStringVal("Face Ornament", faceParterPath);
    }

    @Override
    public void onMoreFaceUProp() {
        // The button is made unclickable before the launch, and the result returns under request
        // code 111.
        activity.faceUPropView.setMoreFaceUPropClickable(false);
        Intent intent = new Intent(activity, PushAssetDownloadActivity.class);
        intent.putExtra("titleResId", "更多人脸道具");
        intent.putExtra("assetType", 10);
        activity.startActivityForResult(intent, 111);
    }
}
