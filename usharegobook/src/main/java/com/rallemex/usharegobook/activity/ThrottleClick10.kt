/*
 * Submits the card application once the form passes validation. The submit view is first made
 * unclickable and is restored by ThrottleReset10 after delayThreshold milliseconds. If checkdata
 * passes, the selected type, amount, contact, identity, address and profile fields are copied from
 * the activity state and view binding into mApplyCardInfoAlreadyEntity. That entity is then passed
 * to viewModel.registration.
 */
package com.rallemex.usharegobook.activity

import android.view.View

class ThrottleClick10(
    private val targetView: View,
    private val delayThreshold: Long,
    private val activity: ApplyCardMustInfoActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        targetView.isClickable = false
        targetView.postDelayed(ThrottleReset10(targetView), delayThreshold)
        // When checkdata returns false nothing is copied or sent, but the posted reset still makes
        // the view clickable again.
        if (activity.checkdata()) {
            activity.mApplyCardInfoAlreadyEntity.card_type=activity.typeId
            activity.mApplyCardInfoAlreadyEntity.money=activity.money
            activity.mApplyCardInfoAlreadyEntity.tel=activity.mViewBinding.telephoneValue.text.toString()
            // isUseUserInfo follows the Yes radio; name and ID number are copied only when No is
            // checked, otherwise the entity keeps whatever those fields already held.
            activity.mApplyCardInfoAlreadyEntity.isUseUserInfo=activity.mViewBinding.radioDialogYes.isChecked
            if(activity.mViewBinding.radioDialogNo.isChecked){
                activity.mApplyCardInfoAlreadyEntity.username=activity.mViewBinding.cardNameValue.text.toString()
                activity.mApplyCardInfoAlreadyEntity.id_card=activity.mViewBinding.idCardNumber.text.toString()
            }
            activity.mApplyCardInfoAlreadyEntity.agreement=true
            // the logged-in account's own number is sent with a fixed code instead of the SMS one
            if(activity.mApplyCardInfoAlreadyEntity.tel==activity.mUserHelper.useAccount){
                activity.mApplyCardInfoAlreadyEntity.verify="000000"
            }else{
                activity.mApplyCardInfoAlreadyEntity.verify=activity.mViewBinding.messageValue.text.toString()
            }
            // Address fields are written only when fill_data contains 2; a null fill_data makes
            // the safe call yield null, and null == true is false, so they are skipped.
            if(activity.mApplyCardInfoNeedEntity.fill_data?.contains(2)==true) {
                activity.mApplyCardInfoAlreadyEntity.province = activity.province
                activity.mApplyCardInfoAlreadyEntity.city = activity.city
                activity.mApplyCardInfoAlreadyEntity.district = activity.city
                activity.mApplyCardInfoAlreadyEntity.address = activity.mViewBinding.detailedAddressValue.text.toString()
            }
            activity.mApplyCardInfoAlreadyEntity.email=activity.mViewBinding.eMailValue.text.toString()
            activity.mApplyCardInfoAlreadyEntity.zip=activity.mViewBinding.zipCodeVlaue.text.toString()
            activity.mApplyCardInfoAlreadyEntity.position_id=activity.jobOccupationId
            activity.mApplyCardInfoAlreadyEntity.culture_id=activity.educationalLevelId
            activity.mApplyCardInfoAlreadyEntity.phone=activity.mViewBinding.landlineNumberValue.text.toString()
            activity.mApplyCardInfoAlreadyEntity.workunit=activity.mViewBinding.employerValue.text.toString()
            activity.mApplyCardInfoAlreadyEntity.remark=activity.mViewBinding.remark.text.toString()
            // The call comes after every field above is set, so registration receives the fully
            // populated entity.
            activity.viewModel.registration(activity.mApplyCardInfoAlreadyEntity)
        }
    }

}
