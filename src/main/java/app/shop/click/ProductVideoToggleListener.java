/*
 * Toggles the product video on tap. It reads whether the activity's video view is playing and asks
 * the activity's controlVideo for the opposite state, passing the play button and the isReady
 * flag. The constructor's flag and string arguments are not kept.
 */
package app.shop.click;

import android.view.View;
import android.widget.ImageView;

import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ProductVideoToggleListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;

    public ProductVideoToggleListener(ProductDetailsActivity productDetailsActivity, boolean z, String str) {
        this.activity = productDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(@Nullable View view) {
        ProductDetailsActivity productDetailsActivity = this.activity;
        WeVideoView weVideoView = productDetailsActivity.videoView;
        ImageView imageView = productDetailsActivity.playButton;
        // bool stays null only when videoView is null, and that case throws a null-pointer
        // exception below.
        Boolean bool = null;
        if (weVideoView != null) {
            bool = Boolean.valueOf(weVideoView.isPlaying());
        }
        if (bool != null) {
            // The playing state is inverted. For example, a playing video passes false as the
            // third argument and a paused one passes true.
            productDetailsActivity.controlVideo(weVideoView, imageView, !bool.booleanValue(), this.activity.isReady);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
