/*
 * Bridges a video view's state callbacks to one memo item. Each play-state change is stored on the
 * item through setPlayState, and player-state changes are ignored. MemoAdapter creates one for
 * each video row it binds.
 */
package app.shop.click;

import com.huawei.weplayer.listener.OnVideoViewStateChangeListener;
import com.jalsara.mbdh.bean.MemoEntityItem;

public final class MemoVideoStateListener implements OnVideoViewStateChangeListener {
    public final MemoEntityItem item;

    public MemoVideoStateListener(MemoEntityItem memoEntityItem) {
        this.item = memoEntityItem;
    }

    @Override // com.huawei.weplayer.listener.OnVideoViewStateChangeListener
    public void onPlayStateChanged(int i) {
        this.item.setPlayState(i);
    }

    @Override // com.huawei.weplayer.listener.OnVideoViewStateChangeListener
    public void onPlayerStateChanged(int i) {
    }
}
