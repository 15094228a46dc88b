package com.rallemex.usharegobook.activity

import android.view.View

class ThrottleClick7(
    private val targetView: View,
    private val delayThreshold: Long,
    private val activity: ApplyCardMustInfoActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        targetView.isClickable = false
        targetView.postDelayed(ThrottleReset7(targetView), delayThreshold)
        // load the city list first if it has not been fetched yet
        if (activity.cityAll == null || activity.cityAll!!.isEmpty()) {
            activity.viewModel.getCityAll()
        } else {
            activity.showCityOptionsPickerView()
        }
    }

}
