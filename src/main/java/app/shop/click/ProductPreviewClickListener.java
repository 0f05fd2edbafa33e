/*
 * On tap, opens the product video in VideoPreviewActivity. It builds a one-item list from the
 * activity's videoItem, clears the activity's isReady flag, stops all players through
 * PlayerManager, releases the activity's video view and launches the preview. The constructor's
 * flag and string arguments are not kept.
 */
package app.shop.click;

import android.view.View;

import com.huawei.weplayer.weplayer.WeVideoView;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.bean.SerializableMap;
import com.jalsara.mbdh.shopwindow.ProductDetailsActivity;
import com.jalsara.mbdh.video.VideoPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import app.player.PlayerManager;

public final class ProductPreviewClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;

    public ProductPreviewClickListener(ProductDetailsActivity productDetailsActivity, boolean z, String str) {
        this.activity = productDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(@Nullable View view) {
        ArrayList<LatestEntityListObject> arrayList = new ArrayList<>();
        LatestEntityListObject latestEntityListObject = this.activity.videoItem;
        if (latestEntityListObject != null) {
            // A null videoItem leaves the list empty, and the preview is still launched with that
            // empty list.
            arrayList.add(latestEntityListObject);
        }
        // After this, ProductVideoToggleListener passes false as isReady to controlVideo until the
        // activity sets the flag again.
        this.activity.isReady = false;
        PlayerManager.getInstance().stopAll();
        WeVideoView weVideoView = this.activity.videoView;
        // A null videoView throws a null-pointer exception, and the preview is not launched.
        if (weVideoView != null) {
            weVideoView.release();
            SerializableMap serializableMap = new SerializableMap();
            VideoPreviewActivity.launchKeepingCache(this.activity.getMActivity(), arrayList, 0, 18, serializableMap);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
