package com.huawei.upload.util;

/** Asks the server for temporary upload credentials, valid for durationSeconds. */
public class GetAKSKBody {
    /**
     * 900 seconds (15 minutes) unless set.
     */
    private int durationSeconds = 900;

    public int getDurationSeconds() { return durationSeconds; }
    public void setDurationSeconds(int durationSeconds) { this.durationSeconds = durationSeconds; }
}
