/*
 * Shows one EPUB book's details and lets the user collect it, download it or open it for reading.
 * getData reads a share token or a book id from the intent and asks the presenter for book info.
 * getBookInfoSuccess fills the views and stores the path, old name, guid and case guid that the
 * download checks and click handlers later read, so those handlers need a successful load first.
 * The download button's state comes from the unpacked local folder or DownloadHelper's record, and
 * rxBusBack keeps it current. A download starts in two steps: presenter.addBook, then
 * DownloadHelper in addbookRack.
 */
package com.rallemex.sharebooks.operation.ui.epubbook

import android.annotation.SuppressLint
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.EpubBookInfoBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.Constant.EBOOK
import com.rallemex.sharebooks.common.Constant.NO
import com.rallemex.sharebooks.common.Constant.NODATA_EXCEPTION
import com.rallemex.sharebooks.common.Constant.YES
import com.rallemex.sharebooks.common.Constant.ebookkey
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.empty.EmptyPermissionView
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.BookDetailsPresenter
import com.rallemex.sharebooks.operation.ui.collect.BookInfoFragment
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.EncryptUtils
import com.rallemex.sharebooks.util.FileUtils
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.util.bar.AppBarLayoutScorllUtil
import com.rallemex.sharebooks.util.downepub.DownloadHelper
import com.rallemex.sharebooks.util.downepub.FileInfo
import com.rallemex.sharebooks.util.downepub.LoadBookHelp
import com.rallemex.sharebooks.util.downepub.RxEpubObject
import com.rallemex.sharebooks.util.epubread.OpenBookHelp
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import kotlinx.android.synthetic.main.activity_book_details.*

import java.io.File

class BookEpubDetailsActivity : BaseActivity<BookDetailsPresenter>(), CommonViewInterface.BookDetailsActivityView, AppBarLayoutScorllUtil {
    /**
     * Relative file path, joined to the uploads base URL to form the download URL; it stays null
     * until book info arrives, and the download branch of onClick does nothing while it is empty.
     */
    var mPath: String? = null
    /**
     * Names both the local EPUB folder and the "<name>.epub" download target. rxBusBack compares
     * it with RxEpubObject.action so it only reacts to this book's download events.
     */
    var mOld_name: String? = null
    var mGuid: String? = null
    /**
     * Taken from case_info and sent with addBook and ebookCollect; ebookCollect receives an empty
     * string when it is null.
     */
    var case_guid: String? = null
    override fun setBar(bar_layout: AppBarLayout, view: View) {
        // Calls the AppBarLayoutScorllUtil implementation by name, using the explicit super<...>
        // form.
        super<AppBarLayoutScorllUtil>.setBar(bar_layout, view)
    }


    /**
     * 是否收藏来的,
     */
    var isShowColl = NO
    var mBookName: String? = null
    var token: String? = null
    var mSize: String? = null
    var mAuthor: String? = null
    var mUpdateTime: String? = null
    /**
     * 下载的状态
     */
    var downloadStatus: Int = 0

    override var isClick = false

    override fun topView() {
        barToAccent(true)
    }


    override fun BottomView() {
        barToAccent(false)

    }

    @SuppressLint("SetTextI18n")
    override fun getBookInfoSuccess(epubBookInfoBean: EpubBookInfoBean) {
        // When checkData fails, the server message is shown (or NODATA_EXCEPTION if there is
        // none), the cover is hidden and the screen closes.
        if (checkData(epubBookInfoBean)) {
            epubBookInfoBean.content?.let {
                it.ebook_info?.let {
                    GlideUtils.loadImageGaussian(this@BookEpubDetailsActivity, "https://www.bookshelf.example/Uploads/" + it.img, book_gaussian_background)
                    GlideUtils.loadImage(this@BookEpubDetailsActivity, "https://www.bookshelf.example/Uploads/" + it.img, book_cover)
                    book_name.text = StringUtils.setBookName(it.name)
                    book_author.text = it.author
                    // An empty update time hides the "download time" line instead of showing a
                    // bare label.
                    if (TextUtils.isEmpty(it.update_time)) {
                        book_press.visibility = View.GONE
                    } else {
                        book_press.visibility = View.VISIBLE
                        book_press.text = "下载时间：" + it.update_time
                    }
                    mSize = it.size
                    mPath = it.path
                    bookCover = it.img
                    mGuid = it.guid
                    mBookName = it.name
                    mAuthor = it.author
                    mUpdateTime = it.update_time
                    mOld_name = it.old_name
                    // upDownButton must run after mPath and mOld_name are set, because it builds
                    // the folder and file paths from them.
                    setCollectButtom(it.collect)
                    upDownButton()
                }
                it.case_info?.let {
                    case_guid = it.case_guid
                }
                // The chapter list is only replaced when the response has one, so a reload without
                // chapters keeps the earlier list.
                it.chapter_Info?.let {
                    chapter_Info = it
                }

                // The two-tab pager is rebuilt on every successful load; the intro tab falls back
                // to "暂无简介" (no intro) when ebook_info or its intro is null.
                initViewPager(this, view_pager, tab_layout, arrayListOf(FragmentInfo("作品简介", BookInfoFragment::class.java, it.ebook_info?.intro
                        ?: "暂无简介"), FragmentInfo("目录", ChapterInfoFragment::class.java)))
            }
        } else {
            showFailText(msg = Throwable(epubBookInfoBean.msg ?: NODATA_EXCEPTION), isfinish = true)
            fl_book_cover.visibility = View.GONE
        }
    }

    override fun ebookCollect(t: CommonData) {
        if (checkData(t)) {
            // Flips the button based on its current text. If it read "已收藏" (collected), it now
            // shows uncollected; if it read "收藏", it now shows collected. RxBus then posts 16 for
            // other listeners.
            setCollectButtom(coll.text.toString() != "已收藏")
            RxBus.getDefault().post(16)
        }
    }

    private fun upDownButton() {
        // An existing unpacked folder counts as downloaded, whatever DownloadHelper has recorded,
        // and sets the status to 46 so onClick treats it as finished.
        val file = File(LoadBookHelp.getEpubFolderPath(mOld_name))
        if (file.exists()) {
            setBookExist(true)
            downloadStatus = 46
        } else {
            // Looks up the task by the same URL and target file that addbookRack submits, so both
            // places must build them the same way or the record will not be found.
            val fileInfo = DownloadHelper.getInstance().getFileInfo("https://www.bookshelf.example/Uploads/" + mPath, File(FileUtils.createDir(LoadBookHelp.PATH_EPUB_DOWN), "$mOld_name.epub"))
            if (fileInfo == null) {
                setBookExist(false)
                downloadStatus = 0
            } else {
                setDownButtonTxt(fileInfo)
            }

        }
    }

    private fun setDownButtonTxt(fileInfo: FileInfo) {
        downloadStatus = fileInfo.downloadStatus
        // 46: the book is fully downloaded and can be read
        when (downloadStatus) {
            44 -> {
                setBookExist(false)
            }
            45 -> {
                setBookExist(false)
            }
            46 -> {
                setBookExist(true)
            }
            47 -> {
                setBookExist(false)
            }
            48 -> {
                setBookExist(false)
            }
        }
    }

    /**
     * bookexist decides which branch onClick takes for radio_ok; the button stays visible in both
     * states.
     */
    private fun setBookExist(boo: Boolean) {
        if (boo) {
            bookexist = true
            radio_ok.visibility = View.VISIBLE
            radio_ok.text = "开始阅读"
        } else {
            bookexist = false
            radio_ok.visibility = View.VISIBLE
            radio_ok.text = "下载"
        }
    }

    /**
     * The collect handler and ebookCollect read the text set here ("已收藏" or "收藏") to work out the
     * current state, so the label also serves as the state.
     */
    private fun setCollectButtom(boo: Boolean) {
        if (boo) {
            coll.setTextColor(ContextCompat.getColor(this@BookEpubDetailsActivity, R.color.color_yellow))
            coll.text = "已收藏"
            ViewUtils.setTextViewDawable(this@BookEpubDetailsActivity, coll, R.mipmap.icon_coll_yes_1, 1)
        } else {
            coll.text = "收藏"
            coll.setTextColor(ContextCompat.getColor(this@BookEpubDetailsActivity, R.color.txt_a1))
            ViewUtils.setTextViewDawable(this@BookEpubDetailsActivity, coll, R.mipmap.icon_coll_no_1, 1)
        }
    }

    /**
     * 封面
     */
    var bookCover: String? = null

    var bookexist = false

    /**
     * Shows the cover again, since a fatal failure hides it, then reloads.
     */
    override fun refresh() {
        super.refresh()
        fl_book_cover.visibility = View.VISIBLE
        getData()
    }

    /**
     * Code 0 is treated as fatal and closes the screen; any other code only shows the error.
     */
    override fun fail(code: Int, e: Throwable) {
        if (code == 0) {
            showFailText(msg = e, isfinish = true)
            fl_book_cover.visibility = View.GONE
        } else {
            showFailText(msg = e)
        }
    }

    // Shows the error; isfinish also closes the screen.
    private fun showFailText(msg: Throwable, isfinish: Boolean = false) {
        // Passes null as the first argument and false as the third to the base overload; finish
        // runs after the message is shown.
        showFailText(null, msg, false)
        if (isfinish) finish()
    }

    var chapter_Info: List<EpubBookInfoBean.ContentBean.ChapterInfoBean>? = null

    /**
     * The bar and status bar are set up before the views, and data is requested last. The four
     * listed views get throttled clicks that are routed to onClick.
     */
    override fun init() {
        setBar(bar_layout, book_details_top_view)
        initStatusBar(img_btn_back)
        setKongClick()
        initautoView()
        getData()
        RxViewUtils.throttleFirstClick(this, coll, down, radio_ok, book_cover)
    }


    private fun initautoView() {
        // A missing extra falls back to NO, so the collect button shows only when the caller
        // passes YES.
        isShowColl = intent.getStringExtra(ISSHOWCOLLKEY) ?: NO
        coll.visibility = if (isShowColl == YES) View.VISIBLE else View.GONE
        share.visibility = View.GONE
        view.visibility = View.INVISIBLE
        down.visibility = View.VISIBLE
        pl.visibility = View.GONE
        view2.visibility = if (isShowColl == YES) View.GONE else View.INVISIBLE
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        // Type 4 carries download progress; it is applied only when mPath is loaded and the
        // event's action equals this book's mOld_name.
        if (data.type == 4) {
            val rxEpubObject = data.any as RxEpubObject
            if (mPath != null && (mOld_name == rxEpubObject.action)) {
                setDownButtonTxt(rxEpubObject.fileInfo)
            }
        } else if (data.type == 7) {
            setBookExist(false)
            downloadStatus = 47
        } else if (data.type == 3 || data.type == 2) {
            getData()
        }
    }

    override fun addbookRack(commonData: CommonData) {
        // Runs after the server accepts addBook. It reloads the info, posts 17, submits the
        // download to DownloadHelper with the same URL and file that upDownButton checks, and
        // offers to open the download list if choice 0 is picked.
        if (checkData(commonData)) {
            ToastUtils.showShort("加入下载列表")
            getData()
            RxBus.getDefault().post(17)
            DownloadHelper.getInstance().addTask("https://www.bookshelf.example/Uploads/" + mPath, File(FileUtils.createDir(LoadBookHelp.PATH_EPUB_DOWN), "$mOld_name.epub"), mOld_name, com.rallemex.sharebooks.util.downepub.EpubBookInfoBean(mGuid, bookCover, mBookName, mAuthor)).submit(this)
            CommonDialog(this, "是否到下载中心查看下载进度", object : CallBack {
                override fun doNext(number: Int) {
                    if (number == 0) {
                        startActivity(this@BookEpubDetailsActivity, BookDownListActivity::class.java)
                    }
                }
            }).show()

        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Every action except the cover needs the user to be logged in and real-name verified.
            R.id.radio_ok -> if (mUserHelper.isLoginAndRealName(this)) {
                if (bookexist) {
                    CommonDialog(this, "检测到已下载，是否立即阅读", object : CallBack {
                        override fun doNext(number: Int) {
                            if (number == 0) {
                                // When openBook returns true, the button state is re-read from
                                // disk and DownloadHelper.
                                if (OpenBookHelp.openBook(mContext, mOld_name, mUpdateTime, -1, mPath)) {
                                    upDownButton()
                                }
                            }
                        }
                    }).show()
                } else {

                    /**
                     * 就是根据mPath来判断
                     */
                    getPermission(arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"), Constant.READ_WRITE_EXTERNAL, object : EmptyPermissionView() {
                        override fun doThing() {
                            if (!TextUtils.isEmpty(mPath)) {
                                // For statuses 0, 45 and 47, the user confirms the download, which
                                // shows mSize, and addBook is requested. Any other status opens
                                // the download list instead of adding a second task.
                                if (downloadStatus == 0 || downloadStatus == 47 || downloadStatus == 45) {
                                    CommonDialog(mContext, "当前书籍共有${mSize},是否下载", object : CallBack {
                                        override fun doNext(number: Int) {
                                            if (number == 0) {
                                                mPresenter.addBook(mUserHelper.userId, mGuid, case_guid)
                                            }
                                        }
                                    }).show()
                                } else {
                                    startActivity(this@BookEpubDetailsActivity, BookDownListActivity::class.java)
                                }
                            }
                        }

                    })
                }
            }
            R.id.coll -> if (mUserHelper.isLoginAndRealName(this)) {
                mGuid?.let {
                    // The action string comes from the button's current text: "cancel" when it
                    // reads "已收藏", otherwise "collect". Nothing is sent until mGuid has loaded.
                    mPresenter.ebookCollect(it, mUserHelper.userId, if (coll.text.toString() == "已收藏") "cancel" else "collect", case_guid ?: "")
                }
            }
            R.id.down -> {
                if (mUserHelper.isLoginAndRealName(this)) {
                    // Here the button is refreshed only when openBook returns false, the opposite
                    // of the radio_ok path.
                    if (!OpenBookHelp.openBook(mContext, mOld_name, mUpdateTime, -1, mPath)) {
                        upDownButton()
                    }
                }
            }
            R.id.book_cover -> {
                bookCover?.let {
                    BigPictureActivity.startActivity(this@BookEpubDetailsActivity, 0, arrayListOf("https://www.bookshelf.example/Uploads/" + it))
                }
            }
        }
    }

    /**
     * token  epubbookid
     */
    private fun getData() {
        // A token extra takes priority over a book id; with neither, the screen shows "参数为空"
        // (empty parameter) and closes.
        val token = intent.getStringExtra(TOKEN)
        val epubbookid = intent.getStringExtra(EPUBBOOKID)
        if (!TextUtils.isEmpty(token)) {
            // Splits on the EBOOK pattern and keeps the second piece only when there are exactly
            // two after trailing empties are dropped. For example, "a<EBOOK>abc&x=1" gives
            // "abc&x=1", and the "&" split below reduces it to "abc". With any other piece count,
            // this.token keeps its earlier value.
            val splitToken = token.split(EBOOK.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (splitToken.size == 2) {
                this.token = splitToken[1]
            }
            if (this.token != null && this.token!!.contains("&")) {
                val splitToken1 = this.token?.split("&".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                this.token = splitToken1!![0]
            }
            val bookToken = this.token
            if (bookToken == null) {
                showFailText(msg = Throwable("参数为空"), isfinish = true)
                fl_book_cover.visibility = View.GONE
                return
            }
            // The request signature is the MD5 hex of the token, ebookkey and the user id joined
            // in that order.
            val epubBookToken = EncryptUtils.encryptMD5ToString(bookToken + ebookkey + mUserHelper.userId)
            mPresenter.getBookInfo(bookToken, epubBookToken, mUserHelper.userId)
        } else if (!TextUtils.isEmpty(epubbookid)) {
            mPresenter.getBookInfoById(epubbookid, mUserHelper.userId)
        } else {
            showFailText(msg = Throwable("参数为空"), isfinish = true)
            fl_book_cover.visibility = View.GONE
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_book_details
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger component from the app component and a CommonModule bound to this
        // view, then injects fields such as mPresenter.
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    /**
     * Intent extra keys read by getData and initautoView.
     */
    companion object {
        const val TOKEN = "token"
        const val EPUBBOOKID = "epubbookid"
        const val ISSHOWCOLLKEY = "isshowcollkey"
    }
}
