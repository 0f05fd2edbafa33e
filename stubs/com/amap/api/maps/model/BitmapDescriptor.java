// Stand-in for the AMap (Gaode) map SDK, not served: a plain map card that keeps markers and camera, draws no tiles.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
