package com.huawei.push.livepushdemo.edit.data;

import com.huawei.shortvideo.edit.data.FilterItem;

/** A push screen filter or face prop; a built-in Cartoon entry also carries its stroke and grayscale flags. */
public class PushFilterItem extends FilterItem {
    /**
     * All three flags default to false. AssetFxUtil.getFilterData sets them on entries named
     * "Cartoon".
     */
    private boolean isCartoon;
    private boolean strokenOnly;
    private boolean grayScale;

    /**
     * Built-in entries pass a null packageId; package entries pass the package uuid.
     */
    public PushFilterItem(String filterName, int filterMode, String packageId) {
        super(filterName, filterMode, packageId);
    }

    public boolean getIsCartoon() { return isCartoon; }
    public void setIsCartoon(boolean isCartoon) { this.isCartoon = isCartoon; }
    public boolean getStrokenOnly() { return strokenOnly; }
    public void setStrokenOnly(boolean strokenOnly) { this.strokenOnly = strokenOnly; }
    public boolean getGrayScale() { return grayScale; }
    public void setGrayScale(boolean grayScale) { this.grayScale = grayScale; }
}
