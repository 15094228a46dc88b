/*
 * Shows the details of one card application record, looked up by the id passed in the intent. init
 * reads the id, keeps the state layout's original background and wires the back button, then
 * refresh asks the view model for the record. The detailsResult observer fills every text field,
 * picks the banner colour, toggles the picture and bottom sections and rebinds the button
 * listeners for that record. When cancelOrderResult reports true, refresh fetches the same id
 * again, so a successful cancel reloads this screen.
 */
package com.rallemex.usharegobook.activity

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityRecordApplyCardDetailsBinding
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.RecordApplyCardDetailsViewModel
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.view.ConstraintStatusLayout

class RecordApplyCardDetailsActivity : BaseActivity<RecordApplyCardDetailsViewModel>() {

    // intent 中没有 id 时为空字符串
    lateinit var id: String
    /**
     * Captured in init so the observer can put the original background back after a record with
     * status 4 turned the banner yellow.
     */
    private var llStateBackground: Drawable? = null
    override val mViewBinding: ActivityRecordApplyCardDetailsBinding by lazy { ActivityRecordApplyCardDetailsBinding.inflate(layoutInflater) }

    override fun getTitleSting(): String? = getString(R.string.record_apply_card)

    override fun init() {
        id = intent.getStringExtra("id") ?: ""
        llStateBackground = mViewBinding.llState.background
        val imgBtnBack = mTopViewBinding.imgBtnBack
        imgBtnBack.setOnClickListener {
            // 500ms 内禁止重复点击
            imgBtnBack.isClickable = false
            imgBtnBack.postDelayed({ imgBtnBack.isClickable = true }, 500L)
            finish()
        }
        mTopViewBinding.txtBarTitle.text = getString(R.string.record_apply_card)
        refresh()
    }

    override fun initMutableLiveDataObserve() {
        viewModel.detailsResult.observe(this) {
            // A record with a blank or null order_id always shows the apply-success text;
            // otherwise the entity's isPayTxt chooses the label.
            mViewBinding.isPay.text = if (it.order_id.isNullOrBlank()) getString(R.string.apply_success) else it.isPayTxt(this)
            // Yellow needs both conditions: status 4 with a blank order_id keeps the saved
            // background, as does any other status with an order.
            if (!it.order_id.isNullOrBlank() && it.status == 4)
                mViewBinding.llState.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow))
            else
                mViewBinding.llState.background = llStateBackground
            mViewBinding.libraryName.text = it.lib_name.ifNullBack()
            mViewBinding.cardName.text = getString(R.string.reader_name_colon, it.username.ifNullBack())
            mViewBinding.readerNumber.text = getString(R.string.reader_card_number_colon, it.reader_id.ifNullBack())
            mViewBinding.idCardNumber.text = getString(R.string.id_card_number_colon, it.id_card.ifNullBack())
            mViewBinding.cardType.text = getString(R.string.card_type_colon, it.card_name.ifNullBack())
            mViewBinding.moneyValue.text = getString(R.string.deposit_amount_colon, it.cash.ifNullBack())
            mViewBinding.createTime.text = getString(R.string.time_colon, it.create_time.ifNullBack())
            mViewBinding.userTelephone.text = getString(R.string.phone_number_colon, it.tel.ifNullBack())
            mViewBinding.userAddress.text = getString(R.string.address_details_colon, it.address.ifNullBack())
            mViewBinding.landlineNumber.text = getString(R.string.landline_number_colon, it.phone.ifNullBack())
            // "0", null and blank all show the no-data placeholder; any other value is shown as
            // given.
            mViewBinding.readerOccupation.text = getString(R.string.reader_occupation_colon, if (it.position_id == "0") "暂无数据" else if (!it.position_id.isNullOrBlank()) it.position_id else "暂无数据")
            mViewBinding.educationalLevel.text = getString(R.string.educational_level_colon, if (it.culture_id == "0" || it.culture_id.isNullOrBlank()) "暂无数据" else it.culture_id)
            mViewBinding.userEmail.text = getString(R.string.e_mail_colon, it.email.ifNullBack())
            mViewBinding.zipCode.text = getString(R.string.zip_code_colon, it.zip.ifNullBack())
            // 展示图片
            val status = !(it.card_front.isNullOrBlank() && it.card_reverse.isNullOrBlank())
            ViewUtils.setGone(status, mViewBinding.view2, mViewBinding.txtPicture, mViewBinding.idPortrait, mViewBinding.idNationalEmblem)
            // Each side loads on its own; a null URL skips the load, while a blank one is still
            // passed through checkImgUrl.
            it.card_front?.let { it1 -> GlideUtils.loadImageOfFitCenter(this, it1.checkImgUrl(), mViewBinding.idPortrait) }
            it.card_reverse?.let { it1 -> GlideUtils.loadImageOfFitCenter(this, it1.checkImgUrl(), mViewBinding.idNationalEmblem) }
            // 底部点击事件
            val bottom = it.status == 4
            ViewUtils.setGone(bottom, mViewBinding.clBottom)
            // 去支付
            val pay = mViewBinding.pay
            pay.setOnClickListener { _ ->
                pay.isClickable = false
                pay.postDelayed({ pay.isClickable = true }, 500L)
            }
            // 取消订单
            val cancelOrder = mViewBinding.cancelOrder
            // Listeners are set again on every emission, so this lambda uses the latest record's
            // order_id; a null order_id is sent as an empty string.
            cancelOrder.setOnClickListener { _ ->
                cancelOrder.isClickable = false
                cancelOrder.postDelayed({ cancelOrder.isClickable = true }, 500L)
                viewModel.cancelOrder(it.order_id ?: "")
            }
        }
        // A false result leaves the screen as it is.
        viewModel.cancelOrderResult.observe(this) {
            // 取消成功刷新
            if (it)
                refresh()
        }
    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout =
        mViewBinding.statusView

    /**
     * Called from init and after a successful cancel; with no id in the intent it requests an
     * empty-string id.
     */
    override fun refresh() {
        viewModel.getRecordDetails(id)
    }
}
