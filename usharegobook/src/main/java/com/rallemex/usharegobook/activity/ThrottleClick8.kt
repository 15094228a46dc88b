/*
 * Throttles the view and shows the reader-occupation picker, passing readerOccupationValue to show
 * and building the picker only on first use.
 */
package com.rallemex.usharegobook.activity

import android.view.View

class ThrottleClick8(
    private val targetView: View,
    private val delayThreshold: Long,
    private val activity: ApplyCardMustInfoActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        targetView.isClickable = false
        targetView.postDelayed(ThrottleReset8(targetView), delayThreshold)

        // The picker is cached on the activity after the first build, so later changes to position
        // are not picked up; a null position list gives an empty picker and null names become
        // empty strings.
        if(activity.readerOccupationOptionsPickerView==null){
            val typeNameList= arrayListOf<String>()
            activity.mApplyCardInfoNeedEntity.position?.forEach {
                typeNameList.add(it.name ?: "")
            }
            activity.readerOccupationOptionsPickerView=activity.getOptionsPicker(activity,activity,typeNameList)
        }

        activity.readerOccupationOptionsPickerView?.show(activity.mViewBinding.readerOccupationValue)

    }

}
