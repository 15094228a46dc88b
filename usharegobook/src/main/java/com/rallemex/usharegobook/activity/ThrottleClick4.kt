/*
 * Throttles the view and shows the certificate-type picker, passing typeOfCertificateValue to show
 * and building the picker on first use.
 */
package com.rallemex.usharegobook.activity

import android.view.View

class ThrottleClick4(
    private val targetView: View,
    private val delayThreshold: Long,
    private val activity: ApplyCardMustInfoActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        targetView.isClickable = false
        targetView.postDelayed(ThrottleReset4(targetView), delayThreshold)
        // The picker is created once and cached on the activity, so later card_type changes are
        // not picked up; a null card_type gives an empty list and null cert_name entries become
        // empty strings.
        if(activity.typeCardOptionsPickerView==null){
            val typeNameList= arrayListOf<String>()
            activity.mApplyCardInfoNeedEntity.card_type?.forEach {
                typeNameList.add(it.cert_name ?: "")
            }
            activity.typeCardOptionsPickerView=activity.getOptionsPicker(activity,activity,typeNameList)
        }
        activity.typeCardOptionsPickerView?.show(activity.mViewBinding.typeOfCertificateValue)
    }

}
