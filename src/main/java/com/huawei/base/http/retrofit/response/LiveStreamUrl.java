/*
 * Serializable holder for one live stream address with its description and ratio text, so it can
 * be passed where Java serialization is required.
 */
package com.huawei.base.http.retrofit.response;

import java.io.Serializable;

public class LiveStreamUrl implements Serializable {
    private String desc;
    private String ratio;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getRatio() {
        return ratio;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
