// Stand-in for the AMap (Gaode) map SDK, not served: a plain map card that keeps markers and camera, draws no tiles.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private LatLng position;
    private final String title;
    private final AMap map;

    public Marker(MarkerOptions options, AMap map) {
        position = options.position;
        title = options.title;
        this.map = map;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
