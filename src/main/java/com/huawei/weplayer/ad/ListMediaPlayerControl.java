/*
 * Adds one operation to the media player control contract: skipping to the next item.
 */
package com.huawei.weplayer.ad;

import com.huawei.weplayer.listener.MediaPlayerControl;

public interface ListMediaPlayerControl extends MediaPlayerControl {
    void skipToNext();
}
