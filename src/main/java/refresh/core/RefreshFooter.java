/*
 * Contract for a footer view that receives pull-up, release, start, finish and reset callbacks
 * with float measurements.
 */
package refresh.core;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void startAnim(float height, float maxHeight);

    void onPullingUp(float depYx, float yChange, float yUpChange);

    void onPullReleasing(float depYx, float yChange, float yUpChange);

    void onFinish();

    void reset();
}
