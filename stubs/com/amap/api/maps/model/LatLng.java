// Stand-in for the AMap (Gaode) map SDK, not served: a plain map card that keeps markers and camera, draws no tiles.
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Stores both values as given, unlike the AMap SDK, which clamps latitude and wraps longitude
     * into range.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
