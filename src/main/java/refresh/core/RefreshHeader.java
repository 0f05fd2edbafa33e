/*
 * Contract for a header view driven by pull-down and release progress, a start animation, reset,
 * and a finish call that receives a RefreshStatus.
 */
package refresh.core;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void startAnim(float height, float maxHeight);

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void onFinish(RefreshStatus refreshState);

    void reset();
}
