// Stand-in for the Meicam SDK's NvsAudioResolution (value type).
package com.meicam.sdk;

public class NvsAudioResolution {
    public int sampleRate;
    public int channelCount;
    public int sampleFormat;
}
