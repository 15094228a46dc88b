/*
 * Home screen fragment that shows a banner, three book lists (digital books, new books and reading
 * discoveries) and a floating progress widget for the most recently read book. init wires clicks,
 * lists and the progress widget and starts the refresh layout's automatic refresh. refresh asks
 * the presenter for home data; results come back through getHomeData and errors through fail. Item
 * and button clicks open detail and list screens. The progress widget reads the recent-reading
 * records through bookProgress and stores the current book in oldName, which readButtom later
 * reopens. RxBus messages of certain types redraw the widget.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.graphics.Rect
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.bean.HomeBannerBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.LibRaryBookCoverNameHorizontalAdapter
import com.rallemex.sharebooks.operation.adapter.NewBookAdapter
import com.rallemex.sharebooks.operation.adapter.ReadFineAdapter
import com.rallemex.sharebooks.operation.presenter.HomeFragmentPresenter
import com.rallemex.sharebooks.operation.ui.collect.CollectHomeActivity
import com.rallemex.sharebooks.operation.ui.epubbook.BookEpubDetailsActivity
import com.rallemex.sharebooks.operation.ui.epubbook.EpubHomeEpubHomeActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryBookListActivity
import com.rallemex.sharebooks.operation.ui.newbook.NewBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.newbook.NewBookListActivity
import com.rallemex.sharebooks.operation.ui.nivo.SelectedStringListActivity
import com.rallemex.sharebooks.operation.ui.nivo.SelectedStringListDetailsActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.shareprefence.DataHelper
import com.rallemex.sharebooks.util.BannerUtils
import com.rallemex.sharebooks.util.DataComputingUitls
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ScreenUtils
import com.rallemex.sharebooks.util.downepub.LoadBookHelp
import com.rallemex.sharebooks.util.epubread.BookProgressHelp
import com.rallemex.sharebooks.util.epubread.OpenBookHelp
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_home.*
import java.io.File
import java.math.RoundingMode

class HomeFragment : BaseFragment<HomeFragmentPresenter>(), CommonViewInterface.HomeFragmentView {
    /**
     * Key of the most recent book, set by setProgressView whenever the recent list is non-empty,
     * even if no progress is saved for it; readButtom uses it to locate and open that book.
     */
    var oldName: String? = null
    var mDataHelper = DataHelper()
    /**
     * Source of the recent-reading list and saved positions; in setProgressView a local value of
     * the same name shadows it.
     */
    var bookProgress = BookProgressHelp()

    //电子图书
    var ebookAdapter = LibRaryBookCoverNameHorizontalAdapter()

    //新书
    var newBookAdapter = NewBookAdapter()

    //阅读发现
    var readFineAdapter = ReadFineAdapter(false)

    /**
     * Runs after the base refresh handling; the answer arrives in getHomeData or fail, and both of
     * them close or replace the refresh state.
     */
    override fun refresh() {
        super.refresh()
        mPresenter.getHomeData()
    }

    override fun fail(code: Int, e: Throwable) {
        // The third argument is true only when the error code is 0.
        showFailText(refresh_layout, e, code == 0)
    }

    /**
     * Each branch reads the item from the fragment's own adapter field, not the adapter parameter,
     * indexed by position; a missing guid is sent as an empty string.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter is NewBookAdapter) {
            var data = newBookAdapter.getData()[position]
            startActivity(
                activity,
                NewBookDetailsActivity::class.java,
                arrayOf("book_guid"),
                arrayOf(data.book_guid ?: "")
            )
        } else if (adapter is ReadFineAdapter) {
            var data = readFineAdapter.getData()[position]
            startActivity(
                activity,
                SelectedStringListDetailsActivity::class.java,
                arrayOf("news_guid"),
                arrayOf(data.news_guid ?: "")
            )
        } else if (adapter is LibRaryBookCoverNameHorizontalAdapter) {
            // Digital books open their details with Constant.YES under the isshowcollkey extra.
            var data = ebookAdapter.getData()[position]
            startActivity(
                activity,
                BookEpubDetailsActivity::class.java,
                arrayOf("epubbookid", "isshowcollkey"),
                arrayOf(data.book_guid ?: "",Constant.YES)
            )
        }
    }

    override fun getHomeData(homeBannerBean: HomeBannerBean) {
        // The refresh spinner is closed before validation, so it stops whether the response is
        // usable or not.
        closeRefreshLayout(refresh_layout)
        if (checkData(homeBannerBean)) {
            //展示banner数据
            homeBannerBean.content?.banner?.let {
                // Only a non-null banner list is applied; if it is null the banner keeps whatever
                // it showed before.
                BannerUtils.startActivity(
                    activity,
                    banner,
                    it
                )
            }

            //数字图书
            if (homeBannerBean.content?.ebooks != null && homeBannerBean.content!!.ebooks!!.isNotEmpty()) {
                rl_epub_view.visibility = View.VISIBLE
                val epubsList = homeBannerBean.content!!.ebooks!!
                // At most 8 books are kept: with 12 ebooks the first 8 are converted and the loop
                // passes over the other 4 without adding them.
                var sendList = ArrayList<BookInfoBean>()
                for (bean in epubsList) {
                    if (sendList.size < 8) {
                        val bookGuid = bean.ebook_guid
                        val dateLine = bean.img
                        val title = bean.ebook_name
                        val bookBean = BookInfoBean()
                        bookBean.book_guid = bookGuid
                        // The same image value fills both the full image and the thumbnail.
                        bookBean.img = dateLine
                        bookBean.thumb_img = dateLine
                        bookBean.book_name = title
                        sendList.add(bookBean)
                    }
                }
                // Clearing before adding replaces the list on every refresh, so repeated refreshes
                // do not duplicate items.
                ebookAdapter.data.clear()
                ebookAdapter.data.addAll(sendList)
                ebookAdapter.notifyDataSetChanged()
            } else {
                rl_epub_view.visibility = View.GONE
            }


            //新书推荐
            if (homeBannerBean.content?.newBook != null) {
                // With an empty or null total the label has no count; with a total of "35" it
                // reads "查看全部35本>".
                if (TextUtils.isEmpty(homeBannerBean.content?.newBook!!.newBook_total)) {
                    look_more_new_book.text = "查看全部" + ">"
                } else {
                    look_more_new_book.text =
                        "查看全部" + homeBannerBean.content?.newBook!!.newBook_total + "本" + ">"
                }

                // The section is hidden when the list is null or empty, though the label above has
                // already been updated.
                if (homeBannerBean.content?.newBook!!.newBook_info == null || homeBannerBean.content?.newBook!!.newBook_info?.isEmpty() == true) {
                    rl_new_book_view.visibility = View.GONE
                } else {
                    rl_new_book_view.visibility = View.VISIBLE
                    newBookAdapter.data.clear()
                    newBookAdapter.data.addAll(homeBannerBean.content?.newBook!!.newBook_info!!)
                    newBookAdapter.notifyDataSetChanged()
                }
            } else {
                rl_new_book_view.visibility = View.GONE
            }

            //阅读发现
            if (homeBannerBean.content?.readFine != null && homeBannerBean.content?.readFine!!.isNotEmpty()) {
                // Same clear, add and notify pattern as the other lists, so each response fully
                // replaces the previous items.
                rl_read_find_view.visibility = View.VISIBLE
                readFineAdapter.data.clear()
                readFineAdapter.data.addAll(homeBannerBean.content?.readFine!!)
                readFineAdapter.notifyDataSetChanged()
            } else {
                rl_read_find_view.visibility = View.GONE
            }
        } else {
            // An invalid response shows its msg, or Constant.UN_KNOW_ERROR when msg is null, with
            // the flag set to true.
            showFailText(
                refresh_layout,
                Throwable(homeBannerBean.msg ?: Constant.UN_KNOW_ERROR), true
            )
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun init() {
        img_btn_back.visibility = View.GONE
        // Draws the progress widget from the stored recent-reading data before any network result
        // arrives.
        setProgressView()
        // Registers throttled clicks for six views, all routed to this fragment's onClick.
        RxViewUtils
            .throttleFirstClick(
                this, rl_round_rpogress, rl_collect_book,
                look_more_new_book, look_more_read_find, rl_epub_book, rl_library_book
            )
        setKongClick()
        mSetSwipeRefreshLayoutColorTheme(refresh_layout)
        refresh_layout.autoRefresh()
        txt_bar_title.text = "悦读阅享读"
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Adds 10dp above and below each item in the digital book list.
        rec_content_epub.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect?.top = ScreenUtils.dpToPxInt(10f)
                outRect?.bottom = ScreenUtils.dpToPxInt(10f)
            }
        })
        // Makes the horizontal new-book list settle with the item nearest the centre snapped into
        // place after a scroll.
        LinearSnapHelper().attachToRecyclerView(rec_content_new_book)
        initRecyclerView(rec_content_epub, ebookAdapter,4)
        initRecyclerViewHorizontal(rec_content_new_book, newBookAdapter)
        initRecyclerView(rec_content_read_find, readFineAdapter)
    }

    /**
     * The digital book and library entries open only when isLoginAndRealName passes; the other
     * targets open without that check.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.rl_epub_book -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, EpubHomeEpubHomeActivity::class.java)
            }
            R.id.rl_library_book -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, LibraryBookListActivity::class.java)
            }
            R.id.rl_round_rpogress -> readButtom()
            R.id.rl_collect_book -> startActivity(activity, CollectHomeActivity::class.java)
            R.id.look_more_new_book -> startActivity(activity, NewBookListActivity::class.java)
            R.id.look_more_read_find -> startActivity(
                activity,
                SelectedStringListActivity::class.java
            )
            else -> {
            }
        }
    }

    /**
     * If a book folder exists for oldName, it tries to open it with -1 as the third argument. When
     * opening fails, the recent-reading list is cleared. When it succeeds, or when the folder is
     * missing, the widget is redrawn.
     */
    private fun readButtom() {
        if (File(LoadBookHelp.getEpubFolderPath(oldName)).exists()) {
            if (!OpenBookHelp.openBook(activity, oldName, -1)) {
                bookProgress.clearRecentReading()
            } else {
                setProgressView()
            }
        } else {
            setProgressView()
        }
    }

    /**
     * Message types 7, 8, 17 and 23 each redraw the progress widget; all other types get only the
     * base handling.
     */
    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        // message types that refresh the recent-reading progress view
        when (data.type) {
            7 -> setProgressView()
            8 -> setProgressView()
            17 -> setProgressView()
            23 -> setProgressView()
        }
    }

    /**
     * The widget is made INVISIBLE, so it still keeps its layout space, in three cases: when the
     * "floating" setting equals Constant.NO, when there is no recent book, or when no progress is
     * saved for it.
     */
    private fun setProgressView() {
        if (mDataHelper.getData("floating") == Constant.NO) {
            rl_round_rpogress.visibility = View.INVISIBLE
        } else {
            val listRecent = bookProgress.recentReading
            if (listRecent.isEmpty()) {
                rl_round_rpogress.visibility = View.INVISIBLE
            } else {
                // The recent list is read by position: index 0 is the book key used for lookups
                // and index 2 is the name shown, so the list must have at least three entries.
                var bookName = listRecent[0]
                oldName = bookName
                val bookProgress = bookProgress.getAotuData(bookName)
                if (bookProgress == null) {
                    rl_round_rpogress.visibility = View.INVISIBLE
                } else {
                    rl_round_rpogress.visibility = View.VISIBLE
                    // Percentage is position*100 divided by maxPosition, kept to 1 decimal with
                    // HALF_UP rounding; position 37 of 120 gives 3700/120 = 30.83, shown as 30.8.
                    val mProgress = DataComputingUitls.accurateDivide(
                        (bookProgress.position * 100).toString(),
                        bookProgress.maxPosition.toString(),
                        1,
                        RoundingMode.HALF_UP
                    ).toDouble()
                    val bookName = listRecent[2]
                    // The text shows the unclamped value, so a position past maxPosition can show
                    // more than 100%.
                    text_rpogress.text = "${mProgress}%"
                    rl_round_rpogress.findViewById<TextView>(R.id.book_name).text = bookName
                    var formatProgress = mProgress
                    // Only the ring's value is clamped to the 0 to 100 range.
                    if (formatProgress > 100) {
                        formatProgress = 100.0
                    }
                    if (formatProgress < 0) {
                        formatProgress = 0.0
                    }
                    round_rpogress.progress(formatProgress)
                }
            }
        }
    }

    /**
     * Builds the common component from the app component and a CommonModule holding this view,
     * then injects into this fragment.
     */
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
            .builder()
            .appComponent(appComponent)
            .commonModule(CommonModule(this))
            .build()
            .inject(this)
    }
}
