/*
 * Mutable record for one download: source url, a local url and path, sizes, progress, state, speed
 * and a show flag. Every field except isShow is boxed, so any of them can be null when left unset,
 * for example after the empty constructor.
 */
package com.huawei.weplayer.DB;

public class DownLoadInfo {
    private Long id;
    private String url;
    private String nativeUrl;
    /**
     * A primitive boolean, so getIsShow never returns null and reads false after the empty
     * constructor.
     */
    private boolean isShow;
    private Long compelete_progress;
    private Long downLoadSize;
    private String downLoadPath;
    private Long totalSize;

    private Integer state;

    private Long speed;


    /**
     * The argument order differs from the field order: progress, totalSize and downLoadSize come
     * first, then state and speed, then url, nativeUrl, isShow and downLoadPath. Callers must
     * match this order by position, since several neighbouring arguments share the Long type.
     */
    public DownLoadInfo(Long id, Long compelete_progress, Long totalSize,
                        Long downLoadSize, Integer state, Long speed, String url, String nativeUrl, boolean isShow, String downLoadPath) {
        this.id = id;
        this.compelete_progress = compelete_progress;
        this.totalSize = totalSize;
        this.downLoadSize = downLoadSize;
        this.state = state;
        this.speed = speed;
        this.url = url;
        this.nativeUrl = nativeUrl;
        this.isShow = isShow;
        this.downLoadPath = downLoadPath;
    }
    public DownLoadInfo() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public Long getCompelete_progress() {
        return this.compelete_progress;
    }
    public void setCompelete_progress(Long compelete_progress) {
        this.compelete_progress = compelete_progress;
    }
    public Long getTotalSize() {
        return this.totalSize;
    }
    public void setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
    }
    public String getNativeUrl() {
        return this.nativeUrl;
    }
    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }
    public boolean getIsShow() {
        return this.isShow;
    }
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
    public String getDownLoadPath() {
        return this.downLoadPath;
    }
    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }

    public Long getDownLoadSize() {
        return this.downLoadSize;
    }

    public void setDownLoadSize(Long downLoadSize) {
        this.downLoadSize = downLoadSize;
    }

    public Integer getState() {
        return this.state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getSpeed() {
        return this.speed;
    }

    public void setSpeed(Long speed) {
        this.speed = speed;
    }
}
