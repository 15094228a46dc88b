/*
 * Shows the lending screen for one drift book and asks the server for its QR code. init reads the
 * book id, name, author and cover path from intent extras under the companion keys, then fills in
 * the current user's avatar and name. After that it calls refresh, which asks the presenter for
 * the code by id. getDriftQrCode loads the image when checkData accepts the response and otherwise
 * shows failure text. init must set id before refresh runs, because refresh reads it.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.DriftQrCodeBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.serverUrl
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.MyDriftOtherPresenter
import com.rallemex.sharebooks.util.Glide.GlideUtils
import kotlinx.android.synthetic.main.activity_drift_other.*

//我的漂流其他情况 转借
class MyDriftOtherActivity : BaseActivity<MyDriftOtherPresenter>(), CommonViewInterface.MyDriftOtherActivityView {
    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, code == 0)
    }

    // lateinit: reading it before init assigns it throws UninitializedPropertyAccessException.
    lateinit var id: String

    override fun getDriftQrCode(t: DriftQrCodeBean) {
        val flag = checkData(t)
        if (flag) {
            GlideUtils.loadImage(mContext, serverUrl("https://www.driftbooks.example/Uploads/${t.content?.qr_url}"), qr_code)
        } else {
            // Falls back to a fixed message when the response has no msg.
            showFailText(null, Throwable(t.msg ?: "获取二维码失败"), true)
        }
    }

    override fun refresh() {
        super.refresh()
        mPresenter.getQrCode(id)
    }

    override fun init() {
        // The caller must supply the ID extra, as MyDriftBookListFragment does with the book id.
        id = intent.getStringExtra(ID)
        txt_bar_title.text = "转借"
        initStatusBar(all_title_bar)
        GlideUtils.loadImageCircleCrop(mContext, mUserHelper.userImgUri, user_head)
        use_name.text = mUserHelper.userName
        book_name.text = intent.getStringExtra(BOOK_NAME)
        book_author.text = intent.getStringExtra(BOOK_AUTHER)
        GlideUtils.loadImage(mContext, "https://www.driftbooks.example/Uploads/${intent.getStringExtra(BOOK_COVER)}", book_cover)
        setKongClick()
        // Sends the first QR code request once id and the header views are set.
        refresh()
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun setLayoutId(): Int = R.layout.activity_drift_other

    companion object {
        /**
         * Extra keys shared with the caller that builds the intent arrays.
         */
        val ID = "id"
        val BOOK_COVER = "book_cover"
        val BOOK_NAME = "book_name"
        val BOOK_AUTHER = "book_auther"
    }
}
