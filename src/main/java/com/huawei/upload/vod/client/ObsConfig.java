package com.huawei.upload.vod.client;

/** Settings of a multipart upload to object storage: its end point, threads, and part size (MB). */
public class ObsConfig {
    private String endPoint;
    private int concurrencyLevel = 1;
    /**
     * Kept in megabytes; the getter returns bytes, so the default 5 gives 5 * 1024 * 1024 =
     * 5242880.
     */
    private long partSize = 5;

    public String getEndPoint() { return endPoint; }
    public void setEndPoint(String endPoint) { this.endPoint = endPoint; }
    public int getConcurrencyLevel() { return concurrencyLevel; }
    public void setConcurrencyLevel(int concurrencyLevel) { this.concurrencyLevel = concurrencyLevel; }
    /** The part size in bytes. */
    public long getPartSize() { return partSize * 1024 * 1024; }
    /**
     * Takes megabytes, not bytes: setPartSize(10) makes getPartSize() return 10485760.
     */
    public void setPartSize(long megabytes) { this.partSize = megabytes; }
}
