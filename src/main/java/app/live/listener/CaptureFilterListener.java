/*
 * Drives the filter panel: a pick swaps the capture-stage video effect, the intensity slider
 * scales it, and the more button opens the asset download screen. A pick first removes every
 * capture effect except Beauty and Face Effect. It then appends a builtin, cartoon or packaged
 * effect and records its mode and id in the activity's clipFxInfo. The appended effect stays in
 * the activity's mCaptureVideoFx, so later slider moves act on it.
 */
package app.live.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.util.Helpers;

import com.huawei.push.livepushdemo.download.PushAssetDownloadActivity;
import com.huawei.push.livepushdemo.edit.data.PushFilterItem;
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo;
import com.huawei.push.livepushdemo.view.FilterView;
import com.jalsara.mbdh.push.MyPushCaptureActivity;
import com.meicam.sdk.NvsCaptureVideoFx;

import java.util.ArrayList;

/**
 * 采集滤镜监听器
 * 实现 onItmeClick, onIntensity, onMoreFilter 三个方法
 */
public class CaptureFilterListener implements FilterView.OnFilterListener {
    public final MyPushCaptureActivity activity;

    public CaptureFilterListener(MyPushCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItmeClick(View view, int position) {
        int filterCount = activity.filterItems.size();
        // An out-of-range position, or a tap on the filter already selected, returns at once, so
        // no effect is removed or re-added.
        if (position < 0 || position >= filterCount) {
            return;
        }
        if (activity.selectedFilterPos == position) {
            return;
        }
        activity.selectedFilterPos = position;

        // 移除现有的滤镜，保留美颜和形态调整
        ArrayList<Integer> effectList = new ArrayList();
        // Collects the indexes of the effects to remove. Beauty and Face Effect are kept so the
        // skin and face settings survive a filter change, and effects whose builtin name is null
        // are not collected.
        for (int i = 0; i < activity.streamingContext.getCaptureVideoFxCount(); ++i) {
            NvsCaptureVideoFx fx = activity.streamingContext.getCaptureVideoFxByIndex(i);
            if (fx != null) {
                String fxName = fx.getBuiltinCaptureVideoFxName();
                if (fxName != null && !fxName.equals("Beauty") && !fxName.equals("Face Effect")) {
                    effectList.add(i);
                    Log.e("===>", "fx name: " + fxName);
                }
            }
        }
        if (!effectList.isEmpty()) {
            int size = effectList.size();

            // 辅助方法移除滤镜并返回下一个下标
            for (int i = 0; i < size; ) {
                i = Helpers.removeCaptureFxAndSum((Integer)effectList.get(i), activity.streamingContext, i, 1);
            }
        }

        // The slider is reset to 100 of 100, which matches the strength of 1.0 set on the new
        // effect below.
        activity.filterView.setIntensitySeekBarMaxValue(100);
        activity.filterView.setIntensitySeekBarProgress(100);
        // Position 0 is the no-filter entry: the slider is hidden, clipFxInfo records builtin mode
        // with a null id, and nothing is appended.
        if (position == 0) {
            activity.filterView.setIntensityLayoutVisible(View.INVISIBLE);
            activity.clipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_BUILTIN);
            activity.clipFxInfo.setFxId((String)null);
        } else {
            activity.filterView.setIntensityLayoutVisible(View.VISIBLE);
            PushFilterItem filterItem = activity.filterItems.get(position);
            if (filterItem.getFilterMode() == PushFilterItem.FILTERMODE_BUILTIN) {
                String filterName = filterItem.getFilterName();
                // A cartoon entry turns the beauty switch off and appends the builtin Cartoon
                // effect, set from the item's stroke-only and grayscale flags, in place of an
                // effect named by the item. The item's own name is still recorded as the fx id.
                if (!TextUtils.isEmpty(filterName) && filterItem.getIsCartoon()) {
                    activity.beautySwitch.setChecked(false);
                    activity.mCaptureVideoFx = activity.streamingContext.appendBuiltinCaptureVideoFx("Cartoon");
                    if (activity.mCaptureVideoFx != null) {
                        activity.mCaptureVideoFx.setBooleanVal("Stroke Only", filterItem.getStrokenOnly());
                        activity.mCaptureVideoFx.setBooleanVal("Grayscale", filterItem.getGrayScale());
                    }
                } else if (!TextUtils.isEmpty(filterName)) {
                    activity.mCaptureVideoFx = activity.streamingContext.appendBuiltinCaptureVideoFx(filterName);
                }

                activity.clipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_BUILTIN);
                activity.clipFxInfo.setFxId(filterName);
            } else {
                // Any mode other than builtin is treated as a packaged effect appended by its
                // package id. An empty id appends nothing, but the package mode and id are still
                // recorded.
                String packageId = filterItem.getPackageId();
                if (!TextUtils.isEmpty(packageId)) {
                    activity.mCaptureVideoFx = activity.streamingContext.appendPackagedCaptureVideoFx(packageId);
                }

                activity.clipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_PACKAGE);
                activity.clipFxInfo.setFxId(packageId);
            }

            // If nothing was appended this time, mCaptureVideoFx keeps its earlier value.
            if (activity.mCaptureVideoFx != null) {
                activity.mCaptureVideoFx.setFilterIntensity(1.0F);
            }
        }
    }

    @Override
    public void onIntensity(int intensity) {
        if (activity.mCaptureVideoFx != null) {
            // Maps the 0–100 slider to a filter strength of 0.0–1.0, so 35 becomes 0.35. Nothing
            // happens while no effect has been appended.
            activity.mCaptureVideoFx.setFilterIntensity((float)intensity / 100.0F);
        }
    }

    @Override
    public void onMoreFilter() {
        // Opens the download screen for more filters. Its result comes back to the activity under
        // request code 110.
        Intent intent = new Intent(activity, PushAssetDownloadActivity.class);
        intent.putExtra("titleResId", "更多滤镜");
        intent.putExtra("assetType", 2);
        activity.startActivityForResult(intent, 110);
        activity.filterView.setMoreFilterClickable(false);
    }
}
