// Stand-in for AMap (3D map SDK): converts between map points and view pixels (Web Mercator,
// 256-pixel tiles) for the camera and view size it was taken with.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final double worldSize;
    private final double centreX;
    private final double centreY;
    private final int width;
    private final int height;

    /**
     * Tilt and bearing are ignored here; AMap's projection accounts for both.
     */
    Projection(CameraPosition camera, int width, int height) {
        worldSize = 256 * Math.pow(2, camera.zoom);
        centreX = x(camera.target);
        centreY = y(camera.target);
        this.width = width;
        this.height = height;
    }

    private double x(LatLng point) {
        return (point.longitude + 180) / 360 * worldSize;
    }

    private double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(x(point) - centreX + width / 2.0),
                (int) Math.round(y(point) - centreY + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - width / 2.0 + centreX;
        double y = point.y - height / 2.0 + centreY;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(lat, x / worldSize * 360 - 180);
    }
}
