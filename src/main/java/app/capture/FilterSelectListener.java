/*
 * Drives the capture filter panel through the activity's fields. The intensity slider scales the
 * current filter effect. A click on an item first strips the capture effects, keeping the AR scene
 * or beauty effect according to the mode. It then appends the chosen built-in or packaged filter,
 * records it in videoClipFxInfo and resets the intensity to full. The "more" entry opens the asset
 * download screen.
 */
package app.capture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util.Helpers;

import com.huawei.base.R;
import com.huawei.shortvideo.download.AssetDownloadActivity;
import com.huawei.shortvideo.edit.data.FilterItem;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo;
import com.huawei.shortvideo.view.FilterView;
import com.jalsara.mbdh.luxuryshadow.MyDouVideoCaptureActivity;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFx;

import java.util.ArrayList;

public class FilterSelectListener implements FilterView.OnFilterListener {
    public final MyDouVideoCaptureActivity activity;

    public FilterSelectListener(MyDouVideoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIntensity(int progress) {
        NvsFx captureScene = activity.filterFx;
        if (captureScene != null) {
            // Slider progress from 0 to 100 maps to 0.0 to 1.0, so 35 gives 0.35; nothing happens
            // until a filter effect exists.
            captureScene.setFilterIntensity((float) progress / 100.0f);
        }
    }

    @Override
    public void onItmeClick(View view, int pos) {
        int filterCount = activity.filterItemList.size();
        if (pos < 0 || pos >= filterCount) {
            return;
        }
        // Tapping the selected filter again returns early, so its intensity is not reset.
        if (activity.selectedFilterPos == pos) {
            return;
        }
        activity.selectedFilterPos = pos;
        // Indices are gathered in ascending order in a first pass and removed only afterwards, so
        // the scan never runs over a shrinking effect list.
        ArrayList<Integer> captureFxIndexList = new ArrayList<>();
        for (int index = 0; index < activity.mStreamingContext.getCaptureVideoFxCount(); ++index) {
            NvsCaptureVideoFx captureVideoFx = activity.mStreamingContext.getCaptureVideoFxByIndex(index);
            if (captureVideoFx == null)
                continue;
            String fx = captureVideoFx.getBuiltinCaptureVideoFxName();
            // Mode 1 keeps the "AR Scene" effect and any other mode keeps "Beauty"; every other
            // named effect is marked for removal, and effects with a null name stay.
            if (activity.arSceneMode == 1) {
                if (fx != null && !fx.equals("AR Scene")) {
                    captureFxIndexList.add(index);
                }
            } else {
                if (fx != null && !fx.equals("Beauty")) {
                    captureFxIndexList.add(index);
                }
            }
        }
        if (!captureFxIndexList.isEmpty()) {
            // the helper returns the next index to visit
            for (int index = 0; index < captureFxIndexList.size();
                 index = Helpers.removeCaptureFxAndSum(captureFxIndexList.get(index), activity.mStreamingContext, index, 1)) {
            }
        }
        // The slider is reset to 100 of 100 to match the full 1.0 intensity that a new filter gets
        // below.
        activity.filterView.setIntensitySeekBarMaxValue(100);
        activity.filterView.setIntensitySeekBarProgress(100);
        // Position 0 adds no filter, so only the kept effect remains and the recorded filter id is
        // cleared.
        if (pos == 0) {
            activity.videoClipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_BUILTIN);
            activity.videoClipFxInfo.setFxId(null);
        } else {
            FilterItem filterItem = activity.filterItemList.get(pos);
            if (filterItem.getFilterMode() == FilterItem.FILTERMODE_BUILTIN) {
                String filterName = filterItem.getFilterName();
                // An empty name appends nothing, but the built-in mode and that name are still
                // recorded; an empty package id below is handled the same way.
                if (!TextUtils.isEmpty(filterName)) {
                    activity.filterFx = activity.mStreamingContext.appendBuiltinCaptureVideoFx(filterName);
                }
                activity.videoClipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_BUILTIN);
                activity.videoClipFxInfo.setFxId(filterName);
            } else {
                String packageId = filterItem.getPackageId();
                if (!TextUtils.isEmpty(packageId)) {
                    activity.filterFx = activity.mStreamingContext.appendPackagedCaptureVideoFx(packageId);
                }
                activity.videoClipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_PACKAGE);
                activity.videoClipFxInfo.setFxId(packageId);
            }
            NvsFx captureScene = activity.filterFx;
            if (captureScene != null) {
                captureScene.setFilterIntensity(1.0f);
            }
        }
    }

    @Override
    public void onMoreFilter() {
        // The make ratio is zeroed before the download screen opens, and the asset type and title
        // resource travel in the extras.
        TimelineData.instance().setMakeRatio(0);
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", R.string.moreFilter);
        bundle.putInt("assetType", 2);
        // Request code 110 tells this result apart from the AR prop download's 111.
        Helpers.jumpActivityForResult(AppManager.getInstance(), AssetDownloadActivity.class, bundle, 110);
        activity.filterView.setMoreFilterClickable(false);
    }
}
