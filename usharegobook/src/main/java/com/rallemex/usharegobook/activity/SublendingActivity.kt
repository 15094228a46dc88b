/*
 * Shows the current user's avatar and nickname next to a drift record's book details, and displays
 * a sublending QR code for that record. The record comes in as a parcelable "data" extra put by
 * the companion's startActivity. init fills the static views and then calls refresh, which asks
 * the view model for the QR code using the record id. The observer on urlResult loads each
 * returned URL into the QR image.
 */
package com.rallemex.usharegobook.activity

import android.content.Context
import android.content.Intent
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivitySublendingBinding
import com.rallemex.usharegobook.domain.RecordByDriftData
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.SublendingModel
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.view.ConstraintStatusLayout

/**
 * 转借界面，显示生成的转借二维码
 */
class SublendingActivity : BaseActivity<SublendingModel>() {
    companion object {
        fun startActivity(
            context: Context,
            data: RecordByDriftData,
        ) {
            Intent(context, SublendingActivity::class.java).apply {
                putExtra("data", data)
                context.startActivity(this)
            }
        }
    }

    /**
     * 书籍信息
     */
    lateinit var data: RecordByDriftData

    override val mViewBinding: ActivitySublendingBinding by lazy {
        ActivitySublendingBinding.inflate(layoutInflater)
    }

    override fun initMutableLiveDataObserve() {
        // Each emission reloads the image, so a later refresh replaces the shown QR code.
        getViewModel().urlResult.observe(this) {
            GlideUtils.loadImage(this, checkImgUrl(it), mViewBinding.qrCode)
        }
    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout = mViewBinding.statusView

    override fun init() {
        // The !! throws if the screen is opened without a "data" extra, so startActivity is the
        // expected entry point.
        data = intent.getParcelableExtra("data")!!
        GlideUtils.loadImageCircleCrop(this,checkImgUrl(mUserHelper.getUserImgUri()),mViewBinding.userHead)
        mViewBinding.useName.text = mUserHelper.getNickname()
        mViewBinding.bookName.text = data.book_name
        mViewBinding.bookAuthor.text = data.author
        // A null thumb_img passes null to loadImage instead of a checked URL.
        GlideUtils.loadImage(this, data.thumb_img?.let { checkImgUrl(it) }, mViewBinding.bookCover)
        refresh()
    }

    override fun refresh() {
        // A record with a null id still triggers a request, using an empty string.
        getViewModel().getQrCode(data.id ?: "")
    }

    override fun getTitleSting(): String = getString(R.string.sublending)

}
