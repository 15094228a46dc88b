// Stand-in for AMap (3D map SDK): moves a marker towards a target point, shaped by the interpolator.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    public LatLng endPosition(LatLng from) {
        float f = interpolator == null ? 1f : interpolator.getInterpolation(1f);
        return new LatLng(from.latitude + (target.latitude - from.latitude) * f,
                from.longitude + (target.longitude - from.longitude) * f);
    }
}
