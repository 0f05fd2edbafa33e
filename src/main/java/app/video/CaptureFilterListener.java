/*
 * Drives filter choice on the video capture screen. A tap on an item strips every capture effect
 * except Beauty and Face Effect, then appends the chosen builtin or packaged filter at full
 * intensity and records its mode and id in the activity's videoClipFxInfo. The intensity slider
 * scales the current filter, and more filters opens the asset download screen for results.
 */
package app.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.huawei.base.R;
import com.huawei.shortvideo.download.AssetDownloadActivity;
import com.huawei.shortvideo.edit.data.FilterItem;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.TimelineData;
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo;
import com.huawei.shortvideo.view.FilterView;
import com.jalsara.mbdh.huaweivod.MyDefDouVideoCaptureActivity;
import com.meicam.sdk.NvsCaptureVideoFx;

import java.util.ArrayList;

import app.util.Helpers;

public class CaptureFilterListener implements FilterView.OnFilterListener {

  public final MyDefDouVideoCaptureActivity activity;

  @Override
  public void onIntensity(int intensity) {
    if (activity.filterFx != null) {
      // The slider's 0 to 100 range is mapped to 0.0 to 1.0, so 50 becomes 0.5. Nothing happens
      // until a filter effect exists.
      float intensity2 = intensity / 100.0f;
      activity.filterFx.setFilterIntensity(intensity2);
    }
  }

  @Override
  public void onItmeClick(View view, int position) {
    int countData = activity.filterItems.size();
    if (position < 0 || position >= countData) {
      return;
    }

    // Tapping the item that is already selected does nothing. This avoids removing and re-adding
    // the same filter.
    if (activity.filterSelectedPos == position) {
      return;
    }
    activity.filterSelectedPos = position;

    // 收集需要移除的滤镜下标
    ArrayList<Integer> removeIndexList = new ArrayList<>();
    // Indices are gathered in a first pass, so the effect count and index lookups are not changed
    // while the scan is running.
    for (int i = 0; i < activity.mStreamingContext.getCaptureVideoFxCount(); i++) {
      NvsCaptureVideoFx videoFx = activity.mStreamingContext.getCaptureVideoFxByIndex(i);
      if (videoFx == null) {
        continue;
      }
      String fxName = videoFx.getBuiltinCaptureVideoFxName();
      if (fxName == null) {
        continue;
      }
      // 保留美颜特效和脸部特效
      if (fxName.equals("Beauty") || fxName.equals("Face Effect")) {
        continue;
      }

      removeIndexList.add(i);
      Log.e("===>", "fx name: " + fxName);
    }

    if (!removeIndexList.isEmpty()) {
      for (int i = 0; i < removeIndexList.size(); ) {
        // The loop moves forward only by the index the helper returns. It is not incremented here.
        i = Helpers.removeCaptureFxAndSum(removeIndexList.get(i), activity.mStreamingContext, i, 1);
      }
    }

    FilterItem filterItem;
    activity.filterView.setIntensitySeekBarMaxValue(100);
    // The slider is reset to a maximum of 100 at full progress, which matches the intensity of 1.0
    // applied to the new filter below.
    activity.filterView.setIntensitySeekBarProgress(100);
    // Position 0 appends no filter after the strip. It records builtin mode with a null id.
    if (position == 0) {
      activity.videoClipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_BUILTIN);
      activity.videoClipFxInfo.setFxId(null);
      return;
    }
    String filterName;
    filterItem = activity.filterItems.get(position);
    // Builtin filters are appended by name and packaged ones by package id. If that value is empty
    // nothing is appended, but the mode and id are still recorded.
    if (filterItem.getFilterMode() == FilterItem.FILTERMODE_BUILTIN) {
      filterName = filterItem.getFilterName();
      if (!TextUtils.isEmpty(filterName)) {
        activity.filterFx = activity.mStreamingContext.appendBuiltinCaptureVideoFx(filterName);
      }
      activity.videoClipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_BUILTIN);
      activity.videoClipFxInfo.setFxId(filterName);
    } else {
      filterName = filterItem.getPackageId();
      if (!TextUtils.isEmpty(filterName)) {
        activity.filterFx = this.activity.mStreamingContext.appendPackagedCaptureVideoFx(filterName);
      }
      activity.videoClipFxInfo.setFxMode(VideoClipFxInfo.FXMODE_PACKAGE);
      activity.videoClipFxInfo.setFxId(filterName);
    }

    if (activity.filterFx != null) {
      activity.filterFx.setFilterIntensity(1.0F);
    }
  }

  @Override
  public void onMoreFilter() {
    TimelineData.instance().setMakeRatio(0);
    Bundle bundle = new Bundle();
    bundle.putInt("titleResId", R.string.moreFilter);
    // Asset type 2 asks for filters, and the result returns under request code 110. The more
    // button stays unclickable after the jump.
    bundle.putInt("assetType", 2);
    Helpers.jumpActivityForResult(AppManager.getInstance(), AssetDownloadActivity.class,
        bundle, 110);
    activity.filterView.setMoreFilterClickable(false);
  }

  public CaptureFilterListener(MyDefDouVideoCaptureActivity activity) {
    this.activity = activity;
  }
}
