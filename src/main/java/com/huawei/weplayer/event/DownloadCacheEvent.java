package com.huawei.weplayer.event;

/**
 * Carries the number of videos in the download (cache) list.
 */
public class DownloadCacheEvent {
    private final int count;

    /**
     * The count is kept as given; a negative number is not refused.
     */
    public DownloadCacheEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
