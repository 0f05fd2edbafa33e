/*
 * A plain holder for one list entry. filterMode tells which identifier applies: filterName for a
 * built-in effect, packageId for a package. The no-argument constructor leaves the mode BUILTIN
 * and both identifiers null.
 */
package com.huawei.shortvideo.edit.data;

/** One entry of a filter or face prop list: a built-in effect by name, or a downloaded package by id. */
public class FilterItem {
    public static final int FILTERMODE_BUILTIN = 0;
    public static final int FILTERMODE_BUNDLE = 1;
    public static final int FILTERMODE_PACKAGE = 2;

    private String filterName;
    private String packageId;
    /**
     * The mode is stored exactly as given, and no value outside 0–2 is rejected here.
     */
    private int filterMode = FILTERMODE_BUILTIN;
    private int imageId;
    /**
     * imageId and imageUrl are kept separately, so either one or both may be set.
     */
    private String imageUrl;

    public FilterItem() {
    }

    public FilterItem(String filterName, int filterMode, String packageId) {
        this.filterName = filterName;
        this.filterMode = filterMode;
        this.packageId = packageId;
    }

    public String getFilterName() { return filterName; }
    public void setFilterName(String filterName) { this.filterName = filterName; }
    public String getPackageId() { return packageId; }
    public void setPackageId(String packageId) { this.packageId = packageId; }
    public int getFilterMode() { return filterMode; }
    public void setFilterMode(int filterMode) { this.filterMode = filterMode; }
    public int getImageId() { return imageId; }
    public void setImageId(int imageId) { this.imageId = imageId; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
