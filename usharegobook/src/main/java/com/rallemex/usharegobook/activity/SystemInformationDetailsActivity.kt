/*
 * Shows one system message fetched by id and lets the user delete it after confirming. init reads
 * the id, loads the details through refresh and wires the delete button. The details observer
 * fills the views and only then makes the delete button visible. When the delete result arrives,
 * the screen returns RESULT_OK to its caller and finishes.
 */
package com.rallemex.usharegobook.activity

import android.app.Activity
import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivitySystemInformationDetailsBinding
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.SystemInformationDetailsViewModel
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout

/**
 * 系统消息
 */
class SystemInformationDetailsActivity : BaseActivity<SystemInformationDetailsViewModel>() {
    /**
     * 消息id
     */
    lateinit var id: String

    override val mViewBinding: ActivitySystemInformationDetailsBinding by lazy {
        ActivitySystemInformationDetailsBinding.inflate(layoutInflater)
    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout = mViewBinding.statusView

    override fun initMutableLiveDataObserve() {
        getViewModel().messageDetailsResult.observe(this) {
            mViewBinding.createTime.text = it.add_time
            GlideUtils.loadImageCircleCrop(this, checkImgUrl(it.img), mViewBinding.imageView)
            mViewBinding.title.text = it.title
            mViewBinding.intro.text = it.intro
            mViewBinding.delete.visibility = View.VISIBLE
        }
        getViewModel().deleteMessageResult.observe(this) {
            // RESULT_OK carries no data; it only tells the launching screen that the message was
            // deleted.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun init() {
        // A missing "id" extra becomes an empty string, which is still sent to getDetails and
        // deleteMessage.
        id = intent.getStringExtra("id") ?: ""
        refresh()
        mViewBinding.delete.setOnClickListener {
            // Clicks are blocked for 500 ms so a fast double tap cannot open two confirmation
            // dialogs.
            mViewBinding.delete.isClickable = false
            mViewBinding.delete.postDelayed({
                mViewBinding.delete.isClickable = true
            }, 500)
            CommonDialog(
                this,
                getString(R.string.you_sure_you_want_to_delete_it)
            ) {
                // Deletion runs only when the dialog reports true; the deleteMessageResult
                // observer then closes the screen.
                if (it) getViewModel().deleteMessage(id)
            }.show()
        }
    }

    override fun refresh() {
        getViewModel().getDetails(id)
    }

    override fun getTitleSting(): String = getString(R.string.system_information_details)

}
