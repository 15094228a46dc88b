// Stand-in for AMap (3D map SDK): a marker animation; the stand-in applies its end state at once.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;

public abstract class Animation {
    long duration;
    Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Where a marker at {@code from} is when the animation has run to its end. */
    public abstract LatLng endPosition(LatLng from);
}
