// Stand-in for AMap (3D map SDK): the map view. There is no renderer; it is a plain coloured
// FrameLayout holding one AMap, which loads once the view is attached, shows info windows as
// child views, and turns a tap into a marker or map click.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFE4EDD8);
    }

    public AMap getMap() {
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.loadIfReady();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) map.tap(event.getX(), event.getY());
        return true;
    }
}
