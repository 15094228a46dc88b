/*
 * Supplies AMap with a custom info window for markers. It inflates view_info_wind and fills its
 * text with a distance string taken from the marker title.
 */
package com.rallemex.usharegobook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.rallemex.usharegobook.R

class MapMakerInfoWindAdapter(
    var context: Context
) : AMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_info_wind, null)
        marker?.run {
            // The title must contain the separator "#%#", otherwise split[1] is out of range. The
            // second part is used as the distance, so "Name#%#1.2km" gives 1.2km.
            val split = title.split("#%#")
            view.findViewById<TextView>(R.id.text_view).text = context.getString(R.string.distance_colon, split[1])
        }
        return view
    }

    /**
     * No separate contents view is supplied; all content lives in the view from getInfoWindow.
     */
    override fun getInfoContents(p0: Marker?): View? {
        return null
    }
}
