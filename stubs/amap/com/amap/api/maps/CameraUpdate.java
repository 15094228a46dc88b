// Stand-in for AMap (3D map SDK): a camera change made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(CameraPosition position, LatLng target, Float zoom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition apply(CameraPosition from) {
        if (position != null) return position;
        // Zoom is taken as given; AMap clamps it to the map's zoom range.
        return new CameraPosition(target != null ? target : from.target,
                zoom != null ? zoom : from.zoom, from.tilt, from.bearing);
    }
}
