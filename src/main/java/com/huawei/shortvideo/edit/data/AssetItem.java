package com.huawei.shortvideo.edit.data;

import com.huawei.shortvideo.utils.asset.NvAsset;

/** An effect shown in a list: the package, how it is applied (2 package, 3 built-in) and its colour. */
public class AssetItem {
    public NvAsset asset;
    /**
     * Unlike FilterItem's modes, built-in is 3 here, not 0; a package is 2 in both.
     */
    public int assetMode;
    private String filterColor;

    public void setFilterColor(String filterColor) {
        this.filterColor = filterColor;
    }

    public String getFilterColor() {
        return filterColor;
    }
}
