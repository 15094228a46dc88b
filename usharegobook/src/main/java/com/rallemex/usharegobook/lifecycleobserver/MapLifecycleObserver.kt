/*
 * Passes the owner's resume, pause and destroy events on to the map view; a null mMapView makes
 * each call do nothing, and being a var it can be replaced later.
 */
package com.rallemex.usharegobook.lifecycleobserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.amap.api.maps.TextureMapView

/**
 * 地图类型的生命周期
 * @property mMapView TextureMapView?
 */
class MapLifecycleObserver(var mMapView:TextureMapView?):DefaultLifecycleObserver{

    override fun onDestroy(owner: LifecycleOwner) {
        mMapView?.onDestroy()
    }

    override fun onResume(owner: LifecycleOwner) {
        mMapView?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        mMapView?.onPause()
    }
}
