// Stand-in for AMap (3D map SDK): the map of a TextureMapView. It keeps its markers, camera,
// listeners, info window and my-location state; camera changes and the map-loaded event are
// reported on the main thread, as the real map reports them from its render thread.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps markers, camera, listeners, info window and my-location state in memory but draws nothing,
 * and each camera change takes effect at once, where AMap animates the camera and reports changes
 * while it moves.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int LOCATION_TYPE_LOCATE = 1;

    private final TextureMapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.909187, 116.397451), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean loaded;

    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private Marker infoWindowMarker;
    private View infoWindow;

    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private Location myLocation;
    private final LocationSource.OnLocationChangedListener myLocationListener = location -> myLocation = location;

    AMap(TextureMapView view) {
        this.view = view;
    }

    /** The map loads once, when its view is attached; the loaded listener hears of it then. */
    void loadIfReady() {
        if (loaded || mapLoadedListener == null || !view.isAttachedToWindow()) return;
        loaded = true;
        mainHandler.post(() -> {
            if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
        });
    }

    /** A tap hits the nearest clickable visible marker within 24dp, else the map. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        // A hit is judged by a 24dp radius around the marker's point, not by the drawn icon's
        // bounds as in AMap.
        float reach = 24 * view.getResources().getDisplayMetrics().density;
        Marker hit = null;
        double best = reach * reach;
        for (Marker marker : markers) {
            if (!marker.isVisible() || !marker.isClickable() || marker.getPosition() == null) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
            if (d <= best) {
                best = d;
                hit = marker;
            }
        }
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) hit.showInfoWindow();
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The type is only stored; nothing is drawn, so it changes no display, unlike AMap.
     */
    public final void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public final int getMapType() {
        return mapType;
    }

    public final Projection getProjection() {
        return new Projection(cameraPosition, view.getWidth(), view.getHeight());
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public final void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    /**
     * durationMs is ignored and the camera jumps at once, where AMap animates the move over that
     * time.
     */
    public final void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    private void changeCamera(CameraUpdate update, CancelableCallback callback) {
        CameraPosition position = update.apply(cameraPosition);
        cameraPosition = position;
        mainHandler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinish(position);
            }
            if (callback != null) callback.onFinish();
        });
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** With moveToCenter, the camera moves to the middle of the added markers. */
    public final ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        boolean anyPosition = false;
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
            if (option.getPosition() != null) {
                bounds.include(option.getPosition());
                anyPosition = true;
            }
        }
        if (moveToCenter && anyPosition) {
            LatLngBounds b = bounds.build();
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                    (b.southwest.longitude + b.northeast.longitude) / 2)));
        }
        return added;
    }

    /**
     * Returns every marker, including those off screen, where AMap returns only the markers within
     * the current screen.
     */
    public final List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Called by Marker.remove(). */
    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
    }

    public final void clear() {
        if (infoWindowMarker != null) hideInfoWindow(infoWindowMarker);
        markers.clear();
    }

    /** Called by Marker.showInfoWindow(): one window at a time, built by the adapter, shown at the marker. */
    public void showInfoWindow(Marker marker) {
        if (infoWindowMarker != null) hideInfoWindow(infoWindowMarker);
        infoWindowMarker = marker;
        // With no adapter no window is shown, where AMap shows its default window with the
        // marker's title and snippet.
        if (infoWindowAdapter == null) return;
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        if (window == null) return;
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        if (marker.getPosition() != null) {
            Point p = getProjection().toScreenLocation(marker.getPosition());
            params.leftMargin = p.x;
            params.topMargin = p.y;
        }
        view.addView(window, params);
        infoWindow = window;
    }

    /** Called by Marker.hideInfoWindow(). */
    public void hideInfoWindow(Marker marker) {
        if (marker != infoWindowMarker) return;
        if (infoWindow != null) view.removeView(infoWindow);
        infoWindow = null;
        infoWindowMarker = null;
    }

    /** Called by Marker.isInfoWindowShown(). */
    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }

    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        loadIfReady();
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * This listener is stored but never called, as no long press is detected here; AMap calls it
     * on a long press.
     */
    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * The style is only stored and no my-location dot is drawn, unlike AMap.
     */
    public final void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** A new source replaces the old one; while my-location is on, the old is deactivated and the new activated. */
    public final void setLocationSource(LocationSource source) {
        if (source == locationSource) return;
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        if (myLocationEnabled && source != null) source.activate(myLocationListener);
    }

    /** Turning my-location on activates the location source, whose fixes become getMyLocation(). */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) locationSource.activate(myLocationListener);
        else locationSource.deactivate();
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * The type is only stored; the camera never follows location fixes here.
     */
    public final void setMyLocationType(int type) {
        myLocationType = type;
    }

    public final int getMyLocationType() {
        return myLocationType;
    }

    public final Location getMyLocation() {
        return myLocation;
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
