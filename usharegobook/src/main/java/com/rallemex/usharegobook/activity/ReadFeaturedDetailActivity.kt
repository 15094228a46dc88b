/*
 * Shows one featured reading entry: init reads the "choose_id" extra, asks the view model for that
 * entry and sets up the web view, and refresh repeats the same request. The data observer fills in
 * the title, time and read count, loads the entry's content into the web view and shows the top
 * button as a share action. Sharing fetches the entry image as a bitmap, shares a link built from
 * the same id and, for a logged-in user, reports the share through the view model.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import android.webkit.WebView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseWebActivity
import com.rallemex.usharegobook.databinding.ActivityReadFeaturedDetailBinding
import com.rallemex.usharegobook.domain.ReadFeaturedEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.ReadFeaturedDetailViewModel
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.shareWxUrl
import com.rallemex.usharegobook.view.ConstraintStatusLayout

/**
 * @描述: 阅文精选详情页
 */
class ReadFeaturedDetailActivity : BaseWebActivity<ReadFeaturedDetailViewModel>() {
    override val mViewBinding by lazy { ActivityReadFeaturedDetailBinding.inflate(layoutInflater) }
    /**
     * Set only in init; getData, the share link and shareSoreAdd all read it, and reading a
     * lateinit property before it is set throws.
     */
    lateinit var mReadFeatured: String

    override fun initMutableLiveDataObserve() {
        viewModel.data.observe(this) { entity: ReadFeaturedEntity ->
            mViewBinding.title.text = ifNullBack(entity.news_title)
            mViewBinding.createTime.text = ifNullBack(entity.add_time)
            mViewBinding.lookNumber.text = getString(
                R.string.reading_volume_colon,
                entity.click_num
            )
            // The content is handed to loadUrl as it stands.
            loadUrl(entity.content)
            mTopViewBinding.radioOk.text = getString(R.string.txt_share)
            mTopViewBinding.radioOk.visibility = View.VISIBLE
            val radioOk = mTopViewBinding.radioOk
            // Throttled click: the button is disabled for 500 ms after each click
            radioOk.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    radioOk.isClickable = false
                    radioOk.postDelayed(
                        { radioOk.isClickable = true }, 500L
                    )
                    // The dialog covers the image fetch and is dismissed only inside the bitmap
                    // callback, just before sharing.
                    commonLoadingDialog.show()
                    GlideUtils.getBitMap(
                        this@ReadFeaturedDetailActivity,
                        checkImgUrl(entity.img)
                    ) {
                        commonLoadingDialog.dismiss()
                        // The null title becomes an empty string for both text arguments; the
                        // bitmap from the callback is passed last.
                        shareWxUrl(
                            this@ReadFeaturedDetailActivity,
                            entity.news_title ?: "",
                            entity.news_title ?: "",
                            "https://share.example/readshareadmin/public/port/share/choicenessdetail.html?guid=" + mReadFeatured,
                            it
                        )
                        // Only logged-in users get the share recorded, under their user id and the
                        // type "NEWS".
                        if (mUserHelper.isLogin) {
                            viewModel.shareSoreAdd(
                                mUserHelper.userId, mReadFeatured, "NEWS"
                            )
                        }
                    }
                }
            })
        }
    }

    override fun init() {
        // A missing extra gives an empty id, which is still sent to getData.
        mReadFeatured = intent.getStringExtra("choose_id") ?: ""
        viewModel.getData(mReadFeatured)
        initWebView()
    }

    override fun refresh() {
        viewModel.getData(mReadFeatured)
    }

    override fun getWebView(): WebView = mViewBinding.webView

    override fun getConstraintStatusLayout() = mViewBinding.statusView

    override fun getTitleSting(): String {
        return getString(R.string.read_anthology)
    }
}
