/*
 * AMap info-window adapter that builds a custom popup from a marker's title, which packs two texts
 * joined by "&#". getInfoWindow splits the title into the content field, and initView inflates
 * view_info_wind and fills its two text views.
 */
package com.rallemex.sharebooks.operation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.rallemex.sharebooks.R;

/**
 * Maker弹窗适配器
 */

public class MapMakerInfoWindAdapter implements AMap.InfoWindowAdapter {

    private Context mContext;
    private String[] content;

    public MapMakerInfoWindAdapter(Context context){
        this.mContext=context;
    }
    @Override
    public View getInfoWindow(Marker marker) {
        // The title must contain "&#": for "A&#B" content is ["A","B"], and initView reads both
        // elements.
        content = marker.getTitle().split("&#");
        return initView();
    }

    private View initView() {
        View infoWindow =  LayoutInflater.from(mContext).inflate(R.layout.view_info_wind, null);

        TextView txtInfo = infoWindow.findViewById(R.id.txt_info_wind);
        TextView txtTag = infoWindow.findViewById(R.id.txt_info_wind_tag);

        txtInfo.setText(content[0]);
        txtTag.setText(content[1]);

        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
