// Stand-in for the AMap (Gaode) map SDK, not served: a plain map card that keeps markers and camera, draws no tiles.
package com.amap.api.maps;

import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final ViewGroup view;
    private View infoWindow;
    final List<Marker> markers = new ArrayList<>();
    CameraPosition camera;
    OnMarkerClickListener markerClickListener;
    InfoWindowAdapter infoWindowAdapter;

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    AMap(ViewGroup view) {
        this.view = view;
    }

    public void clear() {
        markers.clear();
        showInfoWindow(null);
    }

    /** The marker's info window, from the adapter, laid on the map card (one at a time); null takes it away. */
    public void showInfoWindow(Marker marker) {
        if (infoWindow != null) {
            view.removeView(infoWindow);
            infoWindow = null;
        }
        if (marker != null && infoWindowAdapter != null) {
            View window = infoWindowAdapter.getInfoWindow(marker);
            infoWindow = window != null ? window : infoWindowAdapter.getInfoContents(marker);
            if (infoWindow != null) {
                // Added at the card's default place, not anchored above the marker as the SDK
                // draws it.
                view.addView(infoWindow);
            }
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        return marker;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }
}
