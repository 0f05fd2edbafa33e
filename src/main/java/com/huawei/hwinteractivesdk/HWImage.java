package com.huawei.hwinteractivesdk;

import io.agora.rtc.video.AgoraImage;

/** An image placed on the pushed video (watermark, transcoding background): address and rectangle. */
public class HWImage extends AgoraImage {
}
