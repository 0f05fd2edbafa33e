/*
 * Applies the filter chosen in the capture screen's filter panel to the live camera stream. On a
 * new selection it removes the named builtin capture effects, except the one kept for the current
 * capture mode. It then appends the chosen builtin or packaged effect, stores it in the activity's
 * filterFx, and records its mode and id in filterFxInfo. The intensity slider later scales that
 * same filterFx. All state lives in the activity, which this listener reads and writes directly.
 */
package app.callback2;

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
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity2;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsStreamingContext;

import java.util.ArrayList;

public class Capture2FilterListener implements FilterView.OnFilterListener {
    public final MyDouVideoCaptureActivity2 activity;

    public Capture2FilterListener(MyDouVideoCaptureActivity2 arg) {
        this.activity = arg;
    }

    @Override
    public void onIntensity(int intensity) {
        // Maps the slider's 0–100 value to the effect's 0.0–1.0 intensity, e.g. 35 becomes 0.35;
        // when filterFx is null nothing changes.
        NvsFx fx = this.activity.filterFx;
        if (fx != null) {
            fx.setFilterIntensity((float) intensity / (float) 100);
        }

    }

    @Override
    public void onItmeClick(View view, int position) {
        int size = this.activity.filterItems.size();
        // Ignores positions outside the item list and taps on the already selected item, so a
        // repeated tap does not rebuild the effect chain.
        if (position >= 0 && position < size && this.activity.selectedFilterIndex != position) {
            this.activity.selectedFilterIndex = position;
            ArrayList filterIndexlist = new ArrayList();
            int i = 0;

            // Collects the indexes of effects to remove. In capture mode 1 this is every named
            // builtin effect except "AR Scene"; in any other mode it is every one except "Beauty".
            // Effects whose builtin name is null stay in place.
            for (i = 0; i < this.activity.mStreamingContext.getCaptureVideoFxCount(); ++i) {
                final NvsCaptureVideoFx captureVideoFx = this.activity.mStreamingContext.getCaptureVideoFxByIndex(i);
                if (captureVideoFx != null) {
                    final String fxName = captureVideoFx.getBuiltinCaptureVideoFxName();
                    if (this.activity.captureMode == 1) {
                        if (fxName != null && !fxName.equals("AR Scene")) {
                            filterIndexlist.add(Integer.valueOf(i));
                        }
                    } else if (fxName != null && !fxName.equals("Beauty")) {
                        filterIndexlist.add(Integer.valueOf(i));
                    }
                }
            }

            if (!filterIndexlist.isEmpty()) {
                // the helper removes the capture fx and returns the next loop index
                for (i = 0; i < filterIndexlist.size(); ) {
                    Integer fxIndex = (Integer) filterIndexlist.get(i);
                    final NvsStreamingContext streamingContext = this.activity.mStreamingContext;
                    i = Helpers.removeCaptureFxAndSum(fxIndex, streamingContext, i, 1);
                }
            }

            // Resets the slider to full scale to match the intensity of 1.0 given to the new
            // effect below.
            this.activity.filterView.setIntensitySeekBarMaxValue(100);
            this.activity.filterView.setIntensitySeekBarProgress(100);
            // Position 0 appends nothing, so only the removals above apply, and filterFxInfo is
            // reset to builtin mode with a null id.
            if (position != 0) {
                final FilterItem onFilterSelected = this.activity.filterItems.get(position);
                if (onFilterSelected.getFilterMode() == FilterItem.FILTERMODE_BUILTIN) {
                    final String builtinFilterName = onFilterSelected.getFilterName();
                    // With an empty name no effect is appended, yet the mode and the empty id are
                    // still recorded.
                    if (!TextUtils.isEmpty(builtinFilterName)) {
                        this.activity.filterFx = this.activity.mStreamingContext.appendBuiltinCaptureVideoFx(builtinFilterName);
                    }

                    this.activity.filterFxInfo.setFxMode(VideoClipFxInfo.FXMODE_BUILTIN);
                    this.activity.filterFxInfo.setFxId(builtinFilterName);
                } else {
                    final String packageFilterId = onFilterSelected.getPackageId();
                    if (!TextUtils.isEmpty(packageFilterId)) {
                        this.activity.filterFx = this.activity.mStreamingContext.appendPackagedCaptureVideoFx(packageFilterId);
                    }

                    this.activity.filterFxInfo.setFxMode(VideoClipFxInfo.FXMODE_PACKAGE);
                    this.activity.filterFxInfo.setFxId(packageFilterId);
                }

                NvsFx fx = this.activity.filterFx;
                if (fx != null) {
                    fx.setFilterIntensity(1.0F);
                }
            } else {
                this.activity.filterFxInfo.setFxMode(VideoClipFxInfo.FXMODE_BUILTIN);
                this.activity.filterFxInfo.setFxId((String) null);
            }

        }
    }

    @Override
    public void onMoreFilter() {
        // Resets the timeline make ratio to 0 and opens the asset download screen for filters
        // (asset type 2) with request code 110. It then makes the more-filter entry unclickable.
        TimelineData.instance().setMakeRatio(0);
        final Bundle args = new Bundle();
        args.putInt("titleResId", R.string.moreFilter);
        args.putInt("assetType", 2);
        Helpers.jumpActivityForResult(AppManager.getInstance(), AssetDownloadActivity.class, args, 110);
        this.activity.filterView.setMoreFilterClickable(false);
    }
}
