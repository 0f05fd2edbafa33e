/*
 * Click listener for ReleaseVideoActivity: type 0 finishes the activity, while type 1 counts quick
 * taps using timing state kept on the activity itself and shows the tag flow layout once enough
 * taps land inside the time window.
 */
package unnamed;

import android.view.View;

import app.res.ids.ViewIds;
import com.jalsara.mbdh.release.ReleaseVideoActivity;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

public final class ReleaseVideoClickListener implements View.OnClickListener {
    public final int type;
    public final Object activity;

    public ReleaseVideoClickListener(int type, Object activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                finish();
                return;
            case 1:
                ReleaseVideoActivity releaseVideoActivity = (ReleaseVideoActivity) activity;

                releaseVideoActivity.getMActivity();

                // Enough taps in quick succession reveal the tag flow layout
                if (System.currentTimeMillis() - releaseVideoActivity.startTimeMillis < releaseVideoActivity.delayMillis) {
                    // startTimeMillis is not moved here, so the window runs from the first tap.
                    // With pageSize 3, a first tap sets the count to 0, then three quick taps
                    // reach 1, 2, 3 and reveal the layout.
                    releaseVideoActivity.selectedIndex++;
                    if (releaseVideoActivity.selectedIndex >= releaseVideoActivity.pageSize) {
                        releaseVideoActivity.selectedIndex = 0;

                        TagFlowLayout tagFlowLayout = (TagFlowLayout) releaseVideoActivity.findViewById(ViewIds.tag_flow_layout_bybq);
                        // Throws if findViewById found no such view, before visibility is touched.
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tagFlowLayout, "tag_flow_layout_bybq");
                        tagFlowLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A slow tap restarts both the count and the window from now.
                    releaseVideoActivity.selectedIndex = 0;
                    releaseVideoActivity.startTimeMillis = System.currentTimeMillis();
                }
                return;
            default:
                throw null;
        }
    }

    private final void finish() {
        ((ReleaseVideoActivity) this.activity) . finish();
    }
}
