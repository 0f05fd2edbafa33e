/*
 * Runs again and again through the handler until the duration has passed. Each run takes the
 * fraction of time elapsed since start, capped at 1, and maps it through the interpolator. The
 * marker is placed at the resulting linear blend of from and target. Posting stops after the run
 * where the fraction reaches 1, so the last position uses the interpolator's value for 1.
 */
package app.article.listener;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Moves a tapped marker from a start point back to its own position along the interpolator over
 * the given duration, one step per frame (16 ms).
 */
public final class MarkerAnimator implements Runnable {
    /**
     * start must be read from SystemClock.uptimeMillis, the same clock that run measures with.
     */
    public final long start;
    public final Interpolator interpolator;
    public final long duration;
    public final LatLng target;
    public final LatLng from;
    public final Marker marker;
    public final Handler handler;

    public MarkerAnimator(long start, Interpolator interpolator, long duration, LatLng target, LatLng from,
            Marker marker, Handler handler) {
        this.start = start;
        this.interpolator = interpolator;
        this.duration = duration;
        this.target = target;
        this.from = from;
        this.marker = marker;
        this.handler = handler;
    }

    @Override
    public void run() {
        // For example, with a duration of 500 ms and 250 ms gone, elapsed is 0.5. At 600 ms it is
        // capped to 1.
        float elapsed = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) duration);
        float t = interpolator.getInterpolation(elapsed);
        // At t = 0 this is from and at t = 1 it is target, blended per coordinate.
        marker.setPosition(new LatLng(t * target.latitude + (1 - t) * from.latitude,
                t * target.longitude + (1 - t) * from.longitude));
        if (elapsed < 1f) {
            // Re-posting the same instance keeps start, from and target fixed for the whole move.
            handler.postDelayed(this, 16);
        }
    }
}
