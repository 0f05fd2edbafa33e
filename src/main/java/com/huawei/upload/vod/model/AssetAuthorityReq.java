/*
 * Carries the fields of an authority query and turns them into query parameters with
 * buildQueryMap, whose result fits the @QueryMap parameter of AssetApi.queryAssetTempAuthority.
 * Only set fields go into the map, so one object serves both whole-object and per-part requests.
 */
package com.huawei.upload.vod.model;

import java.util.HashMap;
import java.util.Map;

/** Asks for a signed URL to upload one object (or one part of it). */
public class AssetAuthorityReq {
    private String httpVerb;
    private String bucket;
    private String objectKey;
    private String contentType;
    private String contentMd5;
    private String uploadId;
    /**
     * Zero, the default, means no part; only positive values are sent.
     */
    private int partNumber;

    public Map<String, String> buildQueryMap() {
        Map<String, String> map = new HashMap<>();
        put(map, "http_verb", httpVerb);
        put(map, "bucket", bucket);
        put(map, "object_key", objectKey);
        put(map, "content_type", contentType);
        put(map, "content_md5", contentMd5);
        put(map, "upload_id", uploadId);
        // A part number of 3 adds part_number=3; 0 or a negative value adds nothing.
        if (partNumber > 0) {
            map.put("part_number", String.valueOf(partNumber));
        }
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        // Null values are left out rather than sent as empty parameters, and each field has its
        // own key, so no key is written twice.
        if (value != null) {
            map.put(key, value);
        }
    }

    public String getHttpVerb() { return httpVerb; }
    public void setHttpVerb(String httpVerb) { this.httpVerb = httpVerb; }
    public String getBucket() { return bucket; }
    public void setBucket(String bucket) { this.bucket = bucket; }
    public String getObjectKey() { return objectKey; }
    public void setObjectKey(String objectKey) { this.objectKey = objectKey; }
    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }
    public String getContentMd5() { return contentMd5; }
    public void setContentMd5(String contentMd5) { this.contentMd5 = contentMd5; }
    public String getUploadId() { return uploadId; }
    public void setUploadId(String uploadId) { this.uploadId = uploadId; }
    public int getPartNumber() { return partNumber; }
    public void setPartNumber(int partNumber) { this.partNumber = partNumber; }
}
