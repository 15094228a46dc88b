/*
 * Makes the view unclickable for delayThreshold milliseconds, then passes the activity, its
 * mPermissions field and both the fine and coarse location permissions to checkPermissions.
 */
package com.rallemex.usharegobook.activity

import android.Manifest
import android.view.View
import com.rallemex.usharegobook.util.checkPermissions

class ThrottleClick6(
    private val targetView: View,
    private val delayThreshold: Long,
    private val activity: ApplyCardMustInfoActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        targetView.isClickable = false
        targetView.postDelayed(ThrottleReset6(targetView), delayThreshold)
        checkPermissions(
            activity,
            activity.mPermissions,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

}
