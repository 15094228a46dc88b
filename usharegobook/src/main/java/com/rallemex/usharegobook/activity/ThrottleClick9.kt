/*
 * Throttles the view and shows the educational-level picker, passing educationalLevelValue to show
 * and building the picker only on first use.
 */
package com.rallemex.usharegobook.activity

import android.view.View

class ThrottleClick9(
    private val targetView: View,
    private val delayThreshold: Long,
    private val activity: ApplyCardMustInfoActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        targetView.isClickable = false
        targetView.postDelayed(ThrottleReset9(targetView), delayThreshold)

        // The picker is cached on the activity after the first build, so later changes to culture
        // are not picked up; a null culture list gives an empty picker and null names become empty
        // strings.
        if(activity.educationalLevelOptionsPickerView==null){
            val typeNameList= arrayListOf<String>()
            activity.mApplyCardInfoNeedEntity.culture?.forEach {
                typeNameList.add(it.name ?: "")
            }
            activity.educationalLevelOptionsPickerView=activity.getOptionsPicker(activity,activity,typeNameList)
        }

        activity.educationalLevelOptionsPickerView?.show(activity.mViewBinding.educationalLevelValue)

    }

}
