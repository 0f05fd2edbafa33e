package com.huawei.push.livepushdemo.iLive;

/** A user in the interactive (RTC) channel, by uid. */
public class UserInfo {
    /**
     * 0 until the caller assigns the channel uid.
     */
    public int uid;
}
