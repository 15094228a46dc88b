/*
 * Shows one library book, passed in as a serialized ContentBean, and lets the user pick copies
 * from its holding list to borrow. init reads the book from the intent, fills the header and a
 * single details tab, and sets the count badge from mLibraryBookListHelp, the selection store that
 * every click path shares. From the holdings popup the user either adds copies to that store,
 * capped at three in total, or sends the picked copies straight to ChooseStackPointActivity. The
 * submit popup sends the stored list instead. Each add and each popup dismissal re-runs
 * upSubmitNumber so the badge matches the store.
 */
package com.rallemex.sharebooks.operation.ui.library

import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.LibSearchBookBean.ContentBean
import com.rallemex.sharebooks.bean.LibrarBookListEntity
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackT
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.operation.presenter.LibraryBookDetailsPresenterr
import com.rallemex.sharebooks.operation.ui.collect.BookOtherInfoFragment
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.shareprefence.LibraryBookListHelp
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.util.bar.AppBarLayoutScorllUtil
import com.rallemex.sharebooks.view.popwindow.LibraryBookPopupWindow
import com.rallemex.sharebooks.view.popwindow.LibrarySubmitPopupWindow
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import com.zhy.autolayout.AutoRelativeLayout
import kotlinx.android.synthetic.main.activity_library_book_details.*

class LibraryBookDetailsActivity : BaseActivity<LibraryBookDetailsPresenterr>(),
    AppBarLayoutScorllUtil {


    override var isClick = false

    // These AppBarLayoutScorllUtil callbacks pass true to barToAccent for the top position and
    // false for the bottom one.
    override fun topView() {
        barToAccent(true)
    }

    override fun BottomView() {
        barToAccent(false)
    }

    companion object {
        /**
         * Intent extra key under which the caller puts the ContentBean that init reads.
         */
        const val DATA = "data"
    }

    // Stays null when the intent has no book, so every use below goes through a safe call.
    var bookInfo: ContentBean? = null

    override fun setActivityComponent(appComponent: AppComponent) {

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_library_book_details
    }

    override fun init() {
        val mAppBarLayout: AppBarLayout = findViewById(R.id.bar_layout)
        val ivCover: AutoRelativeLayout = findViewById(R.id.book_details_top_view)
        setBar(mAppBarLayout, ivCover)

        findViewById<TextView>(R.id.submit_list_book).text="选择书籍"
        //设置顶部
        val close: ImageView = findViewById(R.id.img_btn_back)
        initStatusBar(close)
        //获取数据
        bookInfo = intent.getSerializableExtra(DATA) as ContentBean?

        ViewUtils.setGone(false,findViewById<TextView>(R.id.coll), findViewById<TextView>(R.id.share), findViewById<TextView>(R.id.down),findViewById<TextView>(R.id.pl))

        // Without a book the header and tab are not filled. librarPopupWindow is never built
        // either, so the choose button then opens nothing.
        if (bookInfo == null) {
            setKongClick()
        } else {
            //初始化UI界面
            initUi()
        }
        RxViewUtils.throttleFirstClick(this,findViewById<TextView>(R.id.submit_list_book),findViewById<TextView>(R.id.submit_book))
        // The badge is set from the store as soon as the screen opens, before anything is picked
        // here.
        upSubmitNumber()
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        when (data.type) {
            // A bus message of type 28 closes this screen; other types only reach the base
            // handling.
            28 -> {
                finish()
            }
        }
    }

    var librarPopupWindow:LibraryBookPopupWindow?=null
    var submitPopupWindow: LibrarySubmitPopupWindow?=null
    // The popup reports the id of the clicked button as index and the picked positions in
    // bookInfo.holding as numbers.
    val callBackT = object : CallBackT<ArrayList<Int>> {
        override fun doNext(index: Int, numbers: ArrayList<Int>) {
            when (index) {
                R.id.add_application_list_of_popwindow -> {

                    if (numbers.size ==0){
                        ToastUtils.showShort("请至少选择一本书籍")
                        return
                    }


                    // The cap counts copies already in the store plus the new pick. With 2 stored
                    // and 2 picked, 4 > 3, so a toast shows and nothing is added.
                    if (((mLibraryBookListHelp.getLibraryBook()?.size ?: 0) + numbers.size) > 3) {
                        ToastUtils.showShort("同时最多借阅3本")
                        return
                    }
                    numbers.forEach {
                        val bean = LibrarBookListEntity()
                        // If holding is null, holdingBean is null and the entry gets no barcode,
                        // call number or address.
                        val holdingBean = bookInfo?.holding?.get(it)
                        initLibrarBookListEntity(bean, holdingBean)

                        mLibraryBookListHelp.addBook(bean)
                    }
                    upSubmitNumber()


                }
                R.id.submit_book_of_popwindow -> {
                    showSubmitPopwin()
                }
                R.id.submit_list_book_of_popwindow -> {
                    // This path skips the store, so only the current pick is checked against the
                    // cap of three.
                    if (numbers.size >3) {
                        ToastUtils.showShort("同时最多借阅3本")
                        return
                    }
                    if (numbers.size ==0){
                        ToastUtils.showShort("请至少选择一本书籍")
                        return
                    }

                    val libraryBookListEntitys = ArrayList<LibrarBookListEntity>()
                    numbers.forEach {
                        val bean = LibrarBookListEntity()
                        val holding = bookInfo?.holding
                        val holdingBean = holding?.get(it)
                        initLibrarBookListEntity(bean, holdingBean)
                        libraryBookListEntitys.add(bean)
                    }


                    // Only the freshly built entries are passed on; the stored list is left
                    // untouched.
                    ChooseStackPointActivity.startActivity(
                        this@LibraryBookDetailsActivity,
                        libraryBookListEntitys
                    )
                }
            }
        }
    }

    /**
     * 用书籍信息和馆藏信息填充借阅条目
     */
    private fun initLibrarBookListEntity(bean: LibrarBookListEntity, holdingBean: ContentBean.HoldingBean?) {
        // Book-level fields come from bookInfo and copy-level fields from the chosen holding, so
        // entries for two copies of one book differ only in barcode, callno and address.
        bean.book_name = bookInfo?.book_name
        bean.author = bookInfo?.author
        bean.img = bookInfo?.img
        bean.isbn = bookInfo?.isbn //图书ISBN号
        bean.barcode = holdingBean?.barcode  // 图书条形码
        bean.price = bookInfo?.price  // 图书价格
        bean.press = bookInfo?.press  // 出版社
        bean.pre_time = bookInfo?.pre_time  // 出版时间
        bean.callno = holdingBean?.callno //索书号
        bean.address =  holdingBean?.address
    }

    private fun showSubmitPopwin() {
        // The submit popup is built once and reused. Its only handled button calls submitBook, and
        // closing it refreshes the badge.
        if (submitPopupWindow == null) {
            submitPopupWindow = LibrarySubmitPopupWindow(
                activity = this@LibraryBookDetailsActivity,
                callBack = object : CallBack {
                    override fun doNext(index: Int) {
                        when (index) {
                            R.id.submit_list_book_of_popwindow -> {
                                submitBook()
                            }

                        }
                    }
                }
            )
            submitPopupWindow?.setOnDismissListener {
                upSubmitNumber()
            }

        }
        // The show call is posted to run after a 200 ms delay, not at once.
        Handler().postDelayed({
            submitPopupWindow?.show()
        }, 200)
    }
    /**
     * 提交预约藏书楼书籍
     */
    private fun submitBook() {
    // A null list gives null != false, which is true, so a missing store is treated like an empty
    // one and only the toast shows.
    if (mLibraryBookListHelp.getLibraryBook()?.isEmpty()!=false){
        ToastUtils.showShort("请至少选择一本书")
        return
    }else{
        // The list is read a second time here. The non-null assertion leans on the check above.
        ChooseStackPointActivity.startActivity(this@LibraryBookDetailsActivity, mLibraryBookListHelp.getLibraryBook()!!)

    }
    }

    // One store object per activity; every add, count and submit reads through this same instance.
    var mLibraryBookListHelp: LibraryBookListHelp = LibraryBookListHelp()
        get() = field

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.submit_list_book -> {
                // The holdings popup is created on first click and reused after. It is created
                // only when bookInfo is set, so without a book the show below does nothing.
                if (librarPopupWindow == null) {
                    bookInfo?.let { info ->
                        librarPopupWindow = LibraryBookPopupWindow(
                            activity = this@LibraryBookDetailsActivity,
                            data = info.holding as ArrayList<ContentBean.HoldingBean>,
                            callBackT = callBackT
                        )
                        librarPopupWindow?.setOnDismissListener {
                            upSubmitNumber()
                        }
                    }
                }
                librarPopupWindow?.show()
            }
            R.id.submit_book -> {
                showSubmitPopwin()
            }
        }
    }

    /**
     * 刷新已选书籍数量
     */
    fun upSubmitNumber() {
        val libraryBook = mLibraryBookListHelp.getLibraryBook()
        val bookSize = libraryBook?.size ?: 0

        // The flag is true only when at least one book is stored. With 0 stored the badge follows
        // the hide rule below; with 2 it reads "2".
        val isGone = bookSize != 0

        //设置是否隐藏 false 代表隐藏
        ViewUtils.setGone(isGone, submit_number)
        submit_number.text = bookSize.toString()

    }

    private fun initUi() {
        bookInfo?.let { response ->
            book_name.text = response.book_name //书籍标题
            // A missing author shows as "佚名" and a missing press as an empty text.
            book_author.text = response.author ?: "佚名"
            book_press.text = response.press ?: ""
            // The cover and the blurred background are loaded from the same upload path built from
            // img.
            GlideUtils.loadImage(mContext, "https://www.sharebooks.example/Uploads/${response.img}", book_cover)
            GlideUtils.loadImageGaussian(
                this@LibraryBookDetailsActivity,
                "https://www.sharebooks.example/Uploads/${response.img}",
                book_gaussian_background
            )
            book_cover_tv.text = response.book_name

            // The title overlay's visibility follows whether the cover is the default book image,
            // using the same setGone flag rule as the badge.
            ViewUtils.setGone(response.img?.endsWith("default_library_book.png") == true, book_cover_tv)
            // 各项详情以"&#"分隔

            val string = "ISBN&#${
            StringUtils.isNullOrEmptyToString(
                response.isbn,
                "暂无"
            )
            }" +
                    "&#出版时间&#${
                    StringUtils.isNullOrEmptyToString(
                        response.pre_time,
                        "未知时间"
                    )
                    }" +
                    "&#价格&#${
                    StringUtils.isNullOrEmptyToString(
                        response.price,
                        "未知价格"
                    )
                    }"

            // A single tab "详情" is shown, and the "&#"-joined string is handed to
            // BookOtherInfoFragment as its argument.
            initViewPager(
                this@LibraryBookDetailsActivity,
                view_pager, tab_layout, arrayListOf(
                    FragmentInfo("详情", BookOtherInfoFragment::class.java, string)
                )
            )
        }
    }

}
