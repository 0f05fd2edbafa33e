/*
 * Builds the item lists for the push screen's filter and face prop panels, and maps the current
 * selection back to a position in those lists. Both list builders put the placeholder at index 0,
 * so the two lookup methods scan from index 1 and return 0 when nothing matches. A filter matches
 * the recorded fx by its name when the fx is built in, and by its package id otherwise. A prop
 * matches when its filter name, which holds the package path, equals the sticker path.
 */
package com.huawei.push.livepushdemo.utils;

import android.content.Context;

import com.huawei.push.livepushdemo.edit.data.PushFilterItem;
import com.huawei.shortvideo.edit.data.AssetItem;
import com.huawei.shortvideo.edit.data.FilterItem;
import com.huawei.shortvideo.utils.asset.NvAsset;
import com.huawei.shortvideo.utils.dataInfo.VideoClipFxInfo;

import java.util.ArrayList;
import java.util.List;

/** Builds the filter and face prop lists of the push screen; entry 0 of each is "none". */
public final class AssetFxUtil {
    private AssetFxUtil() {
    }

    /** None, then the bundled items (if any), then the packages; Cartoon items get the two flags. */
    public static ArrayList<PushFilterItem> getFilterData(Context context, List<NvAsset> assets,
            List<AssetItem> bundled, boolean strokeOnly, boolean grayScale) {
        ArrayList<PushFilterItem> list = new ArrayList<>();
        list.add(new PushFilterItem("无", FilterItem.FILTERMODE_BUILTIN, null));
        if (bundled != null) {
            for (AssetItem item : bundled) {
                // assetMode 2 gives a package filter named by the asset name with the uuid as
                // package id. Any other mode gives a built-in filter whose name is the uuid, which
                // is what getSelectedFilterPos compares for built-in fx.
                PushFilterItem filter = item.assetMode == 2
                        ? new PushFilterItem(item.asset.name, FilterItem.FILTERMODE_PACKAGE, item.asset.uuid)
                        : new PushFilterItem(item.asset.uuid, FilterItem.FILTERMODE_BUILTIN, null);
                filter.setImageUrl(item.asset.coverUrl);
                list.add(filter);
            }
        }
        if (assets != null) {
            for (NvAsset asset : assets) {
                PushFilterItem filter = new PushFilterItem(asset.name, FilterItem.FILTERMODE_PACKAGE, asset.uuid);
                filter.setImageUrl(asset.coverUrl);
                list.add(filter);
            }
        }
        // This pass runs after both loops, so any entry whose name is exactly "Cartoon" gets the
        // flags, whether it came from the bundled list or from the packages.
        for (PushFilterItem item : list) {
            if ("Cartoon".equals(item.getFilterName())) {
                item.setIsCartoon(true);
                item.setStrokenOnly(strokeOnly);
                item.setGrayScale(grayScale);
            }
        }
        return list;
    }

    /** None, then one prop per package; a prop's name is the path its ornament loads from. */
    public static ArrayList<PushFilterItem> getFaceUDataList(List<NvAsset> assets, List<AssetItem> bundled) {
        ArrayList<PushFilterItem> list = new ArrayList<>();
        list.add(new PushFilterItem("无", FilterItem.FILTERMODE_BUILTIN, null));
        // Bundled assets go ahead of downloaded ones, as in getFilterData. There is no check for a
        // repeated uuid, so the same package can appear twice.
        ArrayList<NvAsset> all = new ArrayList<>();
        if (bundled != null) {
            for (AssetItem item : bundled) {
                all.add(item.asset);
            }
        }
        if (assets != null) {
            all.addAll(assets);
        }
        for (NvAsset asset : all) {
            // The name holds the package path, so getSelectedFaceUPropPos finds a prop by
            // comparing the sticker path with getFilterName.
            PushFilterItem prop = new PushFilterItem(asset.bundledLocalDirPath, FilterItem.FILTERMODE_PACKAGE, asset.uuid);
            prop.setImageUrl(asset.coverUrl);
            list.add(prop);
        }
        return list;
    }

    /** The position of the filter that clipFxInfo records, or 0 (none). */
    public static int getSelectedFilterPos(List<PushFilterItem> items, VideoClipFxInfo clipFxInfo) {
        // A missing fx id means no filter is applied, which is the placeholder at 0.
        if (items == null || clipFxInfo == null || clipFxInfo.getFxId() == null) {
            return 0;
        }
        // Starting at 1 keeps the placeholder from matching. When an id repeats, the first match
        // wins.
        for (int i = 1; i < items.size(); i++) {
            PushFilterItem item = items.get(i);
            // For a built-in fx with id "Cartoon", the item named "Cartoon" matches. For a package
            // fx, only an item whose package id equals the fx id matches.
            String id = clipFxInfo.getFxMode() == VideoClipFxInfo.FXMODE_BUILTIN ? item.getFilterName() : item.getPackageId();
            if (clipFxInfo.getFxId().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    /** The position of the prop whose path is the current sticker, or 0 (none). */
    public static int getSelectedFaceUPropPos(List<PushFilterItem> items, String stickerPath) {
        // An empty path counts as no sticker, like null.
        if (items == null || stickerPath == null || stickerPath.isEmpty()) {
            return 0;
        }
        for (int i = 1; i < items.size(); i++) {
            if (stickerPath.equals(items.get(i).getFilterName())) {
                return i;
            }
        }
        return 0;
    }
}
