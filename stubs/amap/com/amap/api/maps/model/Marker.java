// Stand-in for AMap (3D map SDK): a marker on an AMap; keeps its state, the map keeps the list.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final AMap map;
    private LatLng position;
    private Point pixels;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object object;
    private boolean visible = true;
    private boolean flat;
    private boolean clickable = true;
    private float zIndex;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        // The options' anchor and draggable values are not taken over, so they have no effect
        // here; AMap applies both.
        flat = options.isFlat();
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void destroy() {
        remove();
    }

    /** A marker fixed to screen pixels lies under that pixel wherever the camera moves. */
    public LatLng getPosition() {
        return pixels != null ? map.getProjection().fromScreenLocation(pixels) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixels = null;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) hideInfoWindow();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * The marker jumps to the animation's end position at once, where AMap moves it over the set
     * duration.
     */
    public boolean startAnimation() {
        if (animation == null || getPosition() == null) return false;
        LatLng from = getPosition();
        LatLng end = animation.endPosition(from);
        if (!end.equals(from)) setPosition(end);
        return true;
    }

    public MarkerOptions getOptions() {
        return new MarkerOptions().position(getPosition()).title(title).snippet(snippet).icon(icon).setFlat(flat);
    }
}
