/*
 * Extends the file description with the asset's title, description, category and two auto flags,
 * all written to the request JSON. validate checks that a video name and type are set before
 * anything is sent.
 */
package com.huawei.upload.vod.model.asset;

import com.google.gson.annotations.SerializedName;
import com.huawei.upload.common.exception.VodException;
import com.huawei.upload.common.util.ErrorEnum;

/** Creates a media asset whose files are then uploaded to the URLs the answer gives. */
public class CreateAssetByFileReq extends AssetFileData {
    private String title;
    private String description;
    /**
     * Starts at -1 rather than 0. As a primitive int it is always written, so an unset category
     * goes out as -1.
     */
    @SerializedName("category_id")
    private int categoryId = -1;
    /**
     * autoPublish and autoPreheat start at 0 and are always written, because they are primitive
     * ints.
     */
    @SerializedName("auto_publish")
    private int autoPublish;
    @SerializedName("auto_preheat")
    private int autoPreheat;

    /** A request without a video name or type is refused before anything is sent. */
    public void validate() {
        // Null and empty both count as missing. For example, the name "a.mp4" with the type ""
        // still throws.
        if (getVideoName() == null || getVideoName().isEmpty() || getVideoType() == null || getVideoType().isEmpty()) {
            // The exception carries PARAMETER_ILLEGAL's code and its message, with the two
            // required keys appended.
            throw new VodException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), ErrorEnum.PARAMETER_ILLEGAL.getMsg() + " : video_name and video_type are required");
        }
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
    public int getAutoPublish() { return autoPublish; }
    public void setAutoPublish(int autoPublish) { this.autoPublish = autoPublish; }
    public int getAutoPreheat() { return autoPreheat; }
    public void setAutoPreheat(int autoPreheat) { this.autoPreheat = autoPreheat; }
}
