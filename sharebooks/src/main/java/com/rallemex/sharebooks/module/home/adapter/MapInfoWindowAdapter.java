/*
 * Builds AMap marker info windows that show the marker's title. getInfoWindow returns a fresh view
 * for every marker, so that view is the whole window.
 */
package com.rallemex.sharebooks.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.rallemex.sharebooks.R;

/**
 * 地图标记的信息窗：显示易栈名称
 */
public class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;

    public MapInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.color.white);
        // Padding values are in pixels, as View.setPadding takes them.
        textView.setPadding(20, 10, 20, 10);
        textView.setText(marker.getTitle());
        return textView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
