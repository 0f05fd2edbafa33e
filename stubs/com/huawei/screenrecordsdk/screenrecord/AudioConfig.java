/* Stand-in for the screen-record SDK's audio settings. */
package com.huawei.screenrecordsdk.screenrecord;

public class AudioConfig {
    public int ASAMPLERATE = 44100;
    public int ABITRATE = 64 * 1024;
    public int aChannelConfig;
}
