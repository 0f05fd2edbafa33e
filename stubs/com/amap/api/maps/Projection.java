// Stand-in for the AMap (Gaode) map SDK, not served: a plain map card that keeps markers and camera, draws no tiles.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/** Screen point to position and back, linear around the camera target (a fixed scale per zoom step). */
public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, map.camera == null ? 0 : map.camera.zoom));
    }

    /**
     * Points are relative to the camera target, not to the view's top-left corner as in the AMap
     * SDK.
     */
    public Point toScreenLocation(LatLng latLng) {
        LatLng center = map.camera == null ? new LatLng(0, 0) : map.camera.target;
        double d = degreesPerPixel();
        return new Point((int) Math.round((latLng.longitude - center.longitude) / d),
                (int) Math.round((center.latitude - latLng.latitude) / d));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng center = map.camera == null ? new LatLng(0, 0) : map.camera.target;
        double d = degreesPerPixel();
        return new LatLng(center.latitude - point.y * d, center.longitude + point.x * d);
    }
}
