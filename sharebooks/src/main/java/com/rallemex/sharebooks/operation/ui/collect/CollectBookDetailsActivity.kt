/*
 * Shows one collected book's details, lets the signed-in user collect or uncollect it, comment on
 * it and share it, and reacts to the presenter's results. init reads the book id from the intent
 * and calls refresh, which asks the presenter for the book; getData then fills the cover, texts
 * and three tabs and stores the bean for later clicks. Click handlers send collect, uncollect and
 * comment requests through the presenter, and the matching callbacks update is_collect, redraw the
 * collect button and post RxBus messages. Sharing builds a web-page share from the stored bean, so
 * it relies on getData having succeeded first.
 */
package com.rallemex.sharebooks.operation.ui.collect

import android.graphics.Bitmap
import android.support.v4.content.ContextCompat
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.ClearCollectBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibrarBookDetailsBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.CollectBookDetailsPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.util.bar.AppBarLayoutScorllUtil
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.popwindow.CommentPopupWindow
import com.rallemex.sharebooks.view.popwindow.ShareAppPopupWindow
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import com.liulishuo.share.ShareLoginSDK
import com.liulishuo.share.SsoShareManager
import com.liulishuo.share.content.ShareContentWebPage
import kotlinx.android.synthetic.main.activity_book_details.*

class CollectBookDetailsActivity : BaseActivity<CollectBookDetailsPresenter>(), CommonViewInterface.CollectBookDetailsActivityView, AppBarLayoutScorllUtil {

    companion object {
        /**
         * Intent extra key under which the caller passes the book id that init reads.
         */
        const val BOOKID: String = "bookid"
    }

    // Set in init before refresh runs, since every presenter call here sends it.
    lateinit var bookid: String
    override var isClick: Boolean = false
    // Local copy of the server's collect flag: set from the loaded details and flipped only when a
    // collect or uncollect request succeeds, so the button shows the confirmed state.
    var is_collect: Boolean = false
    // Last successfully loaded details; null until getData succeeds, so cover taps and share texts
    // fall back to nothing or empty strings before then.
    var librarBookDetailsBean: LibrarBookDetailsBean? = null
    // Created on the first share tap and reused after that.
    var popwindow: ShareAppPopupWindow? = null
    // Getter renamed so it does not clash with Activity.getWindow()
    @get:JvmName("getWindow_2")
    var window: CommentPopupWindow? = null

    override fun topView() {
        // Scroll callback for the app bar; top and bottom views switch the bar's accent on and
        // off.
        barToAccent(true)
    }

    override fun BottomView() {
        barToAccent(false)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_book_details
    }

    override fun fail(code: Int, e: Throwable) {
        // A code of 0 is passed on as the last argument of showFailText and also hides the cover
        // block; other codes leave the layout as it is.
        showFailText(null, e, code == 0)
        if (code == 0) {
            fl_book_cover.visibility = View.GONE
        }
    }

    override fun bookCollect(commonData: CommonData) {
        // The flag changes only if the response passes checkData, so a failed request leaves the
        // button unchanged.
        if (checkData(commonData)) {
            is_collect = true
            // Posts message type 11 so other bus subscribers can react to the collection change.
            RxBus.getDefault().post(RxMessageObject(11))
            setCollBottom()
        }
    }

    override fun clearCollect(commonData: ClearCollectBean) {
        if (checkData(commonData)) {
            is_collect = false
            RxBus.getDefault().post(RxMessageObject(11))
            setCollBottom()
            // Comparing with false means a null content or null is_exists keeps the screen open;
            // only an explicit false closes it.
            if (commonData.content?.is_exists == false) {
                finish()
            }
        }
    }

    override fun bookCommentReply(t: CommonData) {
        if (checkData(t)) {
            // Posts type 10 on the bus, shows the server message or a fallback toast, then
            // switches to the third tab (index 2), where the comment list sits.
            RxBus.getDefault().post(RxMessageObject(10))
            ToastUtils.showShort(t.msg ?: "操作成功")
            view_pager.currentItem = 2
        }
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        when (data.type) {
            // Bus messages of type 2 or 3 reload the page through the refresh layout; all other
            // types only get the base class handling.
            2, 3 -> refresh_layout.autoRefresh()
        }
    }

    override fun getData(librarBookDetailsBean: LibrarBookDetailsBean) {
        if (checkData(librarBookDetailsBean)) {
            this.librarBookDetailsBean = librarBookDetailsBean
            librarBookDetailsBean.content?.let {
                GlideUtils.loadImage(this, "https://www.library-app.example/Uploads/${it.thumb_img}", book_cover)
                GlideUtils.loadImageGaussian(this, "https://www.library-app.example/Uploads/${it.thumb_img}", book_gaussian_background)
                book_name.text = StringUtils.setBookName(it.book_name)
                book_author.text = it.author
                // Takes the collect state from the server on every load, overriding any earlier
                // local value.
                is_collect = it.is_collect
                setCollBottom()
                book_press.text = it.press
                // Tabs are built in a fixed order: intro at index 0, details at 1, comments at 2;
                // bookCommentReply depends on the comment tab staying at index 2.
                initViewPager(this, view_pager, tab_layout, arrayListOf(
                        FragmentInfo("作品简介", BookInfoFragment::class.java, it.intro
                                ?: "暂无简介"),
                        FragmentInfo("详情", BookOtherInfoFragment::class.java,
                                "ISBN&#${StringUtils.isNullOrEmptyToString(it.isbn, "暂无")}&#" +
                                        "出版时间&#${StringUtils.isNullOrEmptyToString(it.pre_time, "未知时间")}&#" +
                                        "类型&#${StringUtils.isNullOrEmptyToString(it.type_name, "未知类型")}&#" +
                                        "价格&#${it.price ?: "暂无价格"}&#" +
                                        "收藏时间&#${it.add_time}"),
                        FragmentInfo("评论", BookCommentFragment::class.java, it.book_guid
                                ?: "")
                ))
            }
        } else {
            // A response that fails checkData is shown as an error, using the server message or
            // the no-data constant, and the cover block is hidden as in fail.
            showFailText(null, Throwable(librarBookDetailsBean.msg
                    ?: Constant.NODATA_EXCEPTION), true)
            fl_book_cover.visibility = View.GONE
        }
    }

    private fun setCollBottom() {
        // Button text, colour and icon all follow is_collect, so this is called after every change
        // of that flag.
        if (is_collect) {
            coll.text = "已收藏"
            coll.setTextColor(ContextCompat.getColor(this, R.color.color_yellow))
            ViewUtils.setTextViewDawable(this, coll, R.mipmap.icon_coll_yes_1, 1)
        } else {
            coll.text = "收藏"
            coll.setTextColor(ContextCompat.getColor(this, R.color.txt_a1))
            ViewUtils.setTextViewDawable(this, coll, R.mipmap.icon_coll_no_1, 1)
        }
    }

    override fun init() {
        setBar(bar_layout, book_details_top_view)
        initStatusBar(img_btn_back)

        // Read before refresh below, which sends bookid to the presenter; a lateinit read before
        // this point would throw.
        bookid = intent.getStringExtra(BOOKID)
        setKongClick()
        refresh()
        // Throttles these four views so quick repeated taps turn into a single click.
        RxViewUtils.throttleFirstClick(this, share, book_cover, coll, pl)
        down.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.book_cover -> {
                // Taps on the cover do nothing until details are loaded and have an img value; the
                // full image opens at index 0 of a one-item list.
                librarBookDetailsBean?.let {
                    it.content?.img?.let {
                        BigPictureActivity.startActivity(this, 0, arrayListOf("https://www.library-app.example/Uploads/$it"))
                    }
                }
            }
            R.id.share -> shareBook()
            R.id.coll -> {
                // Login and real-name checks gate both collect and comment; which request goes out
                // depends on the current is_collect, so the button toggles.
                if (mUserHelper.isLoginAndRealName(this)) {
                    if (is_collect) {
                        mPresenter.clearCollect(mUserHelper.getUserId(), bookid)
                    } else {
                        mPresenter.bookCollect(mUserHelper.getUserId(), bookid)
                    }
                }
            }
            R.id.pl -> {
                if (mUserHelper.isLoginAndRealName(this)) {
                    // A new comment popup is made on each tap; its submit sends the text as a
                    // reply with an empty third argument.
                    window = CommentPopupWindow(this)
                    window?.setOnClickListener(object : CommentPopupWindow.OnClickListener {
                        override fun onClick(commentContent: String) {
                            mPresenter.bookCommentReply(mUserHelper.getUserId(), bookid, "", commentContent)
                        }

                    })
                    window?.setHihtText("请输入评论")
                    window?.show()
                }
            }
        }
    }

    private fun shareBook() {
        // The popup is built once; its callback maps positions 1 to 4 onto four share targets, and
        // any other position does nothing.
        if (popwindow == null) {
            popwindow = ShareAppPopupWindow(this)
            popwindow?.setOnClickListener(object : CallBack {
                override fun doNext(postion: Int) {
                    when (postion) {
                        1 -> {
                            // If the target app is missing, a toast is shown and return leaves
                            // doNext, so nothing is shared and no share score is sent.
                            if (!ShareLoginSDK.isWeiXinInstalled(this@CollectBookDetailsActivity)) {
                                ToastUtils.showShort("你还未安装微信应用")
                                return
                            }
                            onClickShareOther("WEIXIN_FRIEND")
                        }
                        2 -> {
                            if (!ShareLoginSDK.isWeiXinInstalled(this@CollectBookDetailsActivity)) {
                                ToastUtils.showShort("你还未安装微信应用")
                                return
                            }
                            onClickShareOther("WEIXIN_FRIEND_ZONE")
                        }
                        3 -> {
                            if (!ShareLoginSDK.isQQInstalled(this@CollectBookDetailsActivity)) {
                                ToastUtils.showShort("你还未安装QQ应用")
                                return
                            }
                            onClickShareOther("QQ_FRIEND")
                        }
                        4 -> {
                            if (!ShareLoginSDK.isWeiBoInstalled(this@CollectBookDetailsActivity)) {
                                ToastUtils.showShort("你还未安装微博应用")
                                return
                            }
                            onClickShareOther("WEIBO_TIME_LINE")
                        }
                    }
                }

            })
        }
        popwindow?.show()
    }

    private fun onClickShareOther(type: String) {
        // Intros longer than 50 characters are cut, e.g. an 80-character intro becomes its first
        // 50 characters plus "..."; 50 or fewer are used as they are, and a missing intro gives an
        // empty string.
        val intro = if ((librarBookDetailsBean?.content)?.intro?.length ?: 0 > 50) {
            "${librarBookDetailsBean?.content?.intro?.substring(0, 50)}..."
        } else {
            librarBookDetailsBean?.content?.intro ?: ""
        }
        // Snapshot of the cover image used as the share thumbnail
        book_cover.isDrawingCacheEnabled = true
        // Copies the cover as drawn on screen at this moment, so the thumbnail matches what the
        // user sees, then turns the drawing cache off again.
        val bitmap = Bitmap.createBitmap(book_cover.drawingCache)
        book_cover.isDrawingCacheEnabled = false
        // The same bitmap is passed for both image arguments of the web-page share.
        val shareContent = ShareContentWebPage(
                librarBookDetailsBean?.content?.book_name ?: "",
                intro,
                "http://www.library-app.example/readshareadmin/public/port/share/bookdetail.html?book_guid=${librarBookDetailsBean?.content?.book_guid}&type=library",
                bitmap,
                bitmap
        )
        // The share score request goes out before the share starts, so it is sent whether or not
        // the share later succeeds.
        mPresenter.shareSoreAdd(mUserHelper.getUserId(), bookid, "STUDYBOOK")
        // An empty listener subclass, so share results are not handled here.
        SsoShareManager.share(this, type, shareContent, object : SsoShareManager.ShareStateListener() {
        })
    }

    override fun refresh() {
        super.refresh()
        // Shows the cover block again, since fail or a bad getData response may have hidden it.
        fl_book_cover.visibility = View.VISIBLE
        mPresenter.getBook(mUserHelper.getUserId(), bookid)
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        // Dagger injection with this activity as the view of CommonModule; this is what sets
        // mPresenter before it is used.
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

}
