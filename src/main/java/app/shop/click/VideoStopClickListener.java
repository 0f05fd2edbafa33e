/*
 * Click handler that stops video on ProductDetailsActivity. It clears the activity's isReady flag,
 * stops playback through the PlayerManager singleton and releases the activity's video view.
 */
package app.shop.click;

import android.view.View;

import app.player.PlayerManager;

import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity;

import org.jetbrains.annotations.Nullable;

public final class VideoStopClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;

    public VideoStopClickListener(ProductDetailsActivity productDetailsActivity, boolean z2, String str) {
        this.activity = productDetailsActivity;
    }

    @Override
    public void onClick(@Nullable View view) {
        this.activity.isReady = false;
        PlayerManager.getInstance().stopPlayback();
        WeVideoView weVideoView = this.activity.videoView;
        // Playback is already stopped and isReady cleared before a null videoView throws
        // NullPointerException.
        if (weVideoView != null) {
            weVideoView.release();
        } else {
            throw new NullPointerException();
        }
    }
}
