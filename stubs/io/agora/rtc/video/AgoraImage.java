/* Stand-in for the Agora RTC engine's image settings (watermark, background) of a transcoding. */
package io.agora.rtc.video;

public class AgoraImage {
    public String url = "";
    public int x;
    public int y;
    public int width;
    public int height;
}
