/*
 * Video state callback tied to one memo item: each play state change is stored into that item
 * through setPlayState, and player state changes are ignored.
 */
package app.ui.adapter;

import com.huawei.weplayer.listener.OnVideoViewStateChangeListener;
import com.jalsara.mbdh.bean.MemoEntityItem;

public final class PlayStateListener implements OnVideoViewStateChangeListener {
    public final MemoEntityItem item;

    public PlayStateListener(MemoEntityItem item) {
        this.item = item;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        item.setPlayState(playState);
    }
}
