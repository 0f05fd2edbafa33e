/*
 * Holds the connect and socket timeouts in seconds, both 60 unless changed; RetrofitUtil uses the
 * socket value for read and write timeouts alike.
 */
package com.huawei.upload.vod.client;

/** Connection settings of the VOD client (seconds). */
public class ClientConfig {
    private int connectionTimeout = 60;
    private int socketTimeout = 60;

    public int getConnectionTimeout() { return connectionTimeout; }
    public void setConnectionTimeout(int connectionTimeout) { this.connectionTimeout = connectionTimeout; }
    public int getSocketTimeout() { return socketTimeout; }
    public void setSocketTimeout(int socketTimeout) { this.socketTimeout = socketTimeout; }
}
