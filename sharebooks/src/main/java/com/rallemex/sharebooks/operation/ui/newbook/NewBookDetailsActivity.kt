/*
 * Loads one new book by the "book_guid" extra, fills the detail views, and offers a full-size
 * cover view and sharing. init wires the title and clicks, then calls refresh, which asks the
 * presenter. The presenter answers through getNewBookDetails or fail. A good response is kept in
 * bookInfo, which the cover tap and the share text read later, and only then is the share button
 * made visible. Sharing builds a web-page share from the name, a shortened intro and the cover as
 * shown, and reports the share to the presenter.
 */
package com.rallemex.sharebooks.operation.ui.newbook

import android.graphics.Bitmap
import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.NewBookDetailsBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.NewBookDetailsPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.popwindow.ShareAppPopupWindow
import com.liulishuo.share.ShareLoginSDK
import com.liulishuo.share.SsoShareManager
import com.liulishuo.share.content.ShareContentWebPage
import kotlinx.android.synthetic.main.activity_new_book_details.*

/**
 * 新书详情
 */
class NewBookDetailsActivity : BaseActivity<NewBookDetailsPresenter>(), CommonViewInterface.NewBookDetailsActivityView {

    // Stays null until a response passes checkData with content. Every reader falls back to an
    // empty value or does nothing while it is null.
    private var bookInfo: NewBookDetailsBean.ContentBean? = null
    // Built on the first share tap and reused afterwards, so its listener is attached only once.
    private var popwindow: ShareAppPopupWindow? = null

    override fun setLayoutId() = R.layout.activity_new_book_details

    override fun init() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "新书详情"
        setKongClick()
        RxViewUtils.throttleFirstClick(this, radio_image, book_img)
        refresh()
    }

    override fun refresh() {
        super.refresh()
        // A missing extra sends "" to the presenter instead of null.
        mPresenter.getBook(intent.getStringExtra("book_guid") ?: "")
    }

    override fun getNewBookDetails(t: NewBookDetailsBean) {
        // Both checks must hold: a rejected response or one with no content shows the server
        // message, or UN_KNOW_ERROR when there is none.
        if (checkData(t) && t.content != null) {
            val it = t.content!!
            bookInfo = it
            GlideUtils.loadImage(this, "https://www.appserver.example/Uploads/" + it.img, book_img)
            book_name.text = StringUtils.setBookName(it.book_name)
            book_author.text = "作者：" + (it.author ?: "")
            book_press.text = "出版社：" + (it.press ?: "")
            book_isbn.text = "ISBN：" + (it.ISBN ?: "")
            book_type.text = "分类：" + (it.type_name ?: "")
            book_price.text = "定价：" + (it.price ?: "")
            add_time.text = "上架时间：" + (it.add_time ?: "")
            look_num.text = "浏览量：" + it.click_num
            book_intro.text = it.intro ?: "暂无简介"
            radio_image.visibility = View.VISIBLE
        } else {
            showFailText(null, Throwable(t.msg ?: Constant.UN_KNOW_ERROR), true)
        }
    }

    override fun fail(code: Int, e: Throwable) {
        // Code 0 passes true to showFailText and every other code passes false.
        showFailText(null, e, code == 0)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.radio_image -> shareBook()
            // Before a book with an image name has loaded, tapping the cover does nothing.
            R.id.book_img -> bookInfo?.img?.let {
                BigPictureActivity.startActivity(this, 0, arrayListOf("https://www.appserver.example/Uploads/" + it))
            }
        }
    }

    private fun shareBook() {
        // Only the first call creates and wires the window. Later calls just show it again.
        if (popwindow == null) {
            popwindow = ShareAppPopupWindow(this)
            popwindow?.setOnClickListener(object : CallBack {
                override fun doNext(index: Int) {
                    // Indices 1 and 2 share one install check and differ only in the type string:
                    // 1 gives "WEIXIN_FRIEND", 2 gives "WEIXIN_FRIEND_ZONE". Any index other than
                    // 1 to 4 is ignored.
                    when (index) {
                        1, 2 -> if (ShareLoginSDK.isWeiXinInstalled(this@NewBookDetailsActivity)) {
                            onClickShareOther(if (index == 1) "WEIXIN_FRIEND" else "WEIXIN_FRIEND_ZONE")
                        } else {
                            ToastUtils.showShort("你还未安装微信应用")
                        }
                        3 -> if (ShareLoginSDK.isQQInstalled(this@NewBookDetailsActivity)) {
                            onClickShareOther("QQ_FRIEND")
                        } else {
                            ToastUtils.showShort("你还未安装QQ应用")
                        }
                        4 -> if (ShareLoginSDK.isWeiBoInstalled(this@NewBookDetailsActivity)) {
                            onClickShareOther("WEIBO_TIME_LINE")
                        } else {
                            ToastUtils.showShort("你还未安装微博应用")
                        }
                    }
                }
            })
        }
        popwindow?.show()
    }

    private fun onClickShareOther(type: String) {
        // Before details load, the intro is "" and the share description is empty.
        val intro = bookInfo?.intro ?: ""
        // The cover as shown is the share thumbnail.
        book_img.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(book_img.drawingCache)
        book_img.isDrawingCacheEnabled = false
        val guid = intent.getStringExtra("book_guid") ?: ""
        // An intro longer than 50 characters keeps its first 50 plus "...". An 80-character intro
        // becomes 53 characters, and one of 50 or fewer is used unchanged. The same bitmap is
        // passed twice.
        val shareContent = ShareContentWebPage(bookInfo?.book_name ?: "",
                if (intro.length > 50) intro.substring(0, 50) + "..." else intro,
                "http://www.bookapp.example/readshareadmin/public/port/share/bookdetail.html?book_guid=$guid&type=new_book",
                bitmap, bitmap)
        // The share is reported before the share sheet runs, so it is counted even if the user
        // cancels.
        mPresenter.shareSoreAdd(mUserHelper.userId, guid, "NEW_BOOK")
        // The listener overrides nothing, so a share's success or failure causes no reaction here.
        SsoShareManager.share(this, type, shareContent, object : SsoShareManager.ShareStateListener() {
        })
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }
}
