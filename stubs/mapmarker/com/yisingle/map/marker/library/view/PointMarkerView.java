// Stand-in for the yisingle AMap marker library (com.yisingle.map.marker.library): the library is
// not served by any registry here. A marker at one point, made by PointMarkerView.Builder.
package com.yisingle.map.marker.library.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.yisingle.map.marker.library.marker.BaseMarkerView;

public class PointMarkerView<T> extends BaseMarkerView<T> {

    private PointMarkerView(Context context, AMap aMap, MarkerOptions markerOptions) {
        super(context, aMap, markerOptions);
    }

    public static class Builder {
        private final Context context;
        private final AMap aMap;
        private final MarkerOptions markerOptions = new MarkerOptions();

        public Builder(Context context, AMap aMap) {
            this.context = context;
            this.aMap = aMap;
        }

        public Builder setPosition(LatLng position) {
            markerOptions.position(position);
            return this;
        }

        /** Without an icon the map's default marker is used. */
        public Builder setIcon(BitmapDescriptor icon) {
            markerOptions.icon(icon);
            return this;
        }

        /** The point of the icon that sits on the position; bottom centre (0.5, 1) by default. */
        public Builder setAnchor(float u, float v) {
            markerOptions.anchor(u, v);
            return this;
        }

        /** Not yet on the map: addToMap puts it there. */
        public <T> PointMarkerView<T> create() {
            return new PointMarkerView<>(context, aMap, markerOptions);
        }
    }
}
