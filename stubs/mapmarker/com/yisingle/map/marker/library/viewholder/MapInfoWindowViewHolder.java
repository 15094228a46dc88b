// Stand-in for the yisingle AMap marker library (com.yisingle.map.marker.library): the library is
// not served by any registry here. Gives an info window's bindData access to its views.
package com.yisingle.map.marker.library.viewholder;

import android.view.View;
import android.widget.TextView;

public class MapInfoWindowViewHolder {
    private final View itemView;

    public MapInfoWindowViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
