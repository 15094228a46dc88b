// Stand-in for the yisingle AMap marker library (com.yisingle.map.marker.library): the library is
// not served by any registry here. A marker on an AMap with an info window of its own: the
// window is a second marker whose icon is the bound view, so several can be open at once, which
// the map's single info window does not allow.
package com.yisingle.map.marker.library.marker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.yisingle.map.marker.library.viewholder.MapInfoWindowViewHolder;

public abstract class BaseMarkerView<T> {
    private final Context context;
    private final AMap aMap;
    private final MarkerOptions markerOptions;
    private Marker marker;
    private BaseInfoWindowView<T> infoWindowView;
    private Marker infoWindowMarker;

    protected BaseMarkerView(Context context, AMap aMap, MarkerOptions markerOptions) {
        this.context = context;
        this.aMap = aMap;
        this.markerOptions = markerOptions;
    }

    /** The info window's layout and binding; needed before showInfoWindow. */
    public void bindInfoWindowView(BaseInfoWindowView<T> infoWindowView) {
        this.infoWindowView = infoWindowView;
    }

    public void addToMap() {
        if (marker == null) marker = aMap.addMarker(markerOptions);
    }

    public void removeFromMap() {
        hideInfoWindow();
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    /** The title of the marker (the map's own info window shows it when the marker is clicked). */
    public void setTitle(String title) {
        markerOptions.title(title);
        if (marker != null) marker.setTitle(title);
    }

    /**
     * Inflates the bound layout, lets bindData fill it with the data and shows it above the
     * marker's position, replacing a window shown before.
     */
    public void showInfoWindow(T data) {
        hideInfoWindow();
        View view = LayoutInflater.from(context).inflate(infoWindowView.layoutId, null);
        infoWindowView.bindData(new MapInfoWindowViewHolder(view), data);
        infoWindowMarker = aMap.addMarker(new MarkerOptions()
                .position(markerOptions.getPosition())
                .icon(BitmapDescriptorFactory.fromView(view))
                .anchor(0.5f, 1f));
        // Clicks belong to the marker itself, not to its window.
        infoWindowMarker.setClickable(false);
    }

    public void hideInfoWindow() {
        if (infoWindowMarker != null) {
            infoWindowMarker.remove();
            infoWindowMarker = null;
        }
    }

    public abstract static class BaseInfoWindowView<T> {
        private final int layoutId;

        /** The layout of the window; data is what the library shows first (showInfoWindow passes its own here). */
        public BaseInfoWindowView(int layoutId, T data) {
            this.layoutId = layoutId;
        }

        public abstract void bindData(MapInfoWindowViewHolder viewHolder, T data);
    }
}
