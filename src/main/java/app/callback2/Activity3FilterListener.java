/*
 * Drives the capture filter panel of the third capture activity. Intensity changes scale the
 * current effect. A click on a new filter row removes the capture effects it replaces, appends the
 * chosen builtin or packaged effect, and records the mode and id in the activity's clip effect
 * info. The more button opens the download screen for a result. The listener reads and writes the
 * activity's currentFx and selectedFilterIndex and its streaming context.
 */
package app.callback2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.download.AssetDownloadActivity;
import com.huawei.shortvideo.edit.data.FilterItem;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo;
import com.huawei.shortvideo.view.FilterView;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity3;
import com.meicam.sdk.NvsCaptureVideoFx;

import java.util.ArrayList;

import app.util.Helpers;

public class Activity3FilterListener implements FilterView.OnFilterListener{
    public final MyDouVideoCaptureActivity3 activity;
    public Activity3FilterListener(MyDouVideoCaptureActivity3 activity) {
        this.activity = activity;
    }
    @Override
    public void onIntensity(int progressValue) {
        // 设置滤镜强度
        if (activity.currentFx != null) {
            // The seek bar value maps onto 0 to 1 through float division: 100 gives 1.0 and 50
            // gives 0.5.
            activity.currentFx.setFilterIntensity(progressValue / 100.f);
        }
    }
    @Override
    public void onItmeClick(View view, int position) {
        int size = activity.filterList.size();
        if (position >= 0 && position < size) {
            // Re-selecting the current row leaves the effect stack and the seek bar untouched.
            if (activity.selectedFilterIndex == position) {
                return;
            }
            activity.selectedFilterIndex = position;
            ArrayList<Integer> arrayList = new ArrayList<>();
            // Indices are collected first and removed afterwards, so removing an effect does not
            // shift the count this loop is walking.
            for (int i = 0; i < activity.mStreamingContext.getCaptureVideoFxCount(); ++i) {
                NvsCaptureVideoFx captureFx = activity.mStreamingContext.getCaptureVideoFxByIndex(i);
                if (captureFx != null) {
                    String builtinCaptureVideoFxName = captureFx.getBuiltinCaptureVideoFxName();
                    // 在清除特效时不删除美颜特效
                    if (activity.sceneType == 1) {
                        // With sceneType 1 the AR Scene effect is kept and other named effects are
                        // queued for removal; otherwise the Beauty effect is kept. Effects whose
                        // builtin name is null are kept in both cases.
                        if (builtinCaptureVideoFxName != null && !builtinCaptureVideoFxName.equals("AR Scene")) {
                            arrayList.add(i);
                        }
                    } else {
                        if (builtinCaptureVideoFxName != null && !builtinCaptureVideoFxName.equals("Beauty")) {
                            arrayList.add(i);
                        }
                    }
                }
            }
            if (!arrayList.isEmpty()) {
                // 删除特效(保留美颜)
                for (int i = 0; i < arrayList.size(); ) {
                    // The loop has no increment of its own and advances only by the index the
                    // helper returns, so that return value decides when the loop ends.
                    i = Helpers.removeCaptureFxAndSum(arrayList.get(i), activity.mStreamingContext, i, 1);
                }
            }
            // Every new choice resets the seek bar to 100 of 100, which matches the 1.0 intensity
            // set on the new effect below.
            activity.filterView.setIntensitySeekBarMaxValue(100);
            activity.filterView.setIntensitySeekBarProgress(100);
            // Row 0 appends no effect; the info is set to builtin mode with a null id once the old
            // effects are gone.
            if (position == 0) {
                activity.clipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_BUILTIN);
                activity.clipFxInfo.setFxId(null);
                return;
            }
            // 当前滤镜
            FilterItem filterItem = activity.filterList.get(position);
            // 添加滤镜
            if (filterItem.getFilterMode() == FilterItem.FILTERMODE_BUILTIN) {
                String builtinName = filterItem.getFilterName();
                // An empty name or package id appends nothing and leaves currentFx unchanged, but
                // the mode and id are still recorded in the effect info.
                if (!TextUtils.isEmpty(builtinName)) {
                    activity.currentFx = activity.mStreamingContext.appendBuiltinCaptureVideoFx(builtinName);
                }
                activity.clipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_BUILTIN);
                activity.clipFxInfo.setFxId(builtinName);
            } else {
                String packageId = filterItem.getPackageId();
                if (!TextUtils.isEmpty(packageId)) {
                    activity.currentFx = activity.mStreamingContext.appendPackagedCaptureVideoFx(packageId);
                }
                activity.clipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_PACKAGE);
                activity.clipFxInfo.setFxId(packageId);
            }
            // Each newly appended effect starts at full strength, 1.0.
            if (activity.currentFx != null) {
                activity.currentFx.setFilterIntensity(1.0f);
            }
        }
    }
    @Override
    public void onMoreFilter() {
        // Asset type 2 and request code 110 select the filter download. The more button is
        // disabled after the jump and is not re-enabled in this class.
        TimelineData.instance().setMakeRatio(0);
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", R.string.moreFilter);
        bundle.putInt("assetType", 2);
        Helpers.jumpActivityForResult(AppManager.getInstance(), AssetDownloadActivity.class, bundle,
                110);
        activity.filterView.setMoreFilterClickable(false);
    }
}
