/*
 * Lists the user's EPUB books in a paged, refreshable list and lets the user open, download,
 * delete or inspect each one. A tap opens a book whose folder is on disk. Otherwise
 * DownloadHelper's record decides whether to pause, request the book or show details. A long press
 * offers delete and details through a popup. The item chosen by either gesture is stored in
 * ebookInfoBean, which the presenter callbacks deteleBooks and addbookRack read later, so they act
 * on the most recent selection. page is reset by refresh and advanced after each accepted load.
 */
package com.rallemex.sharebooks.operation.ui.epubbook

import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.EbookInfoBean
import com.rallemex.sharebooks.bean.EbookInfoListBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.AllEpubBookAdapter
import com.rallemex.sharebooks.operation.presenter.AllEpubBookPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.FileUtils
import com.rallemex.sharebooks.util.downepub.DownloadHelper
import com.rallemex.sharebooks.util.downepub.EpubBookInfoBean
import com.rallemex.sharebooks.util.downepub.LoadBookHelp
import com.rallemex.sharebooks.util.downepub.RxEpubObject
import com.rallemex.sharebooks.util.epubread.BookProgressHelp
import com.rallemex.sharebooks.util.epubread.OpenBookHelp
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.popwindow.EbookOperationPopWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_all_epub.*
import java.io.File

/***
 *功能:所有Epubbook书籍界面
 */
class AllEpubBookFragment : BaseFragment<AllEpubBookPresenter>(),
    CommonViewInterface.AllEpubBookFragmentView {
    /**
     * page advances only when getListReturn returns true, so otherwise the next load asks for the
     * same page again.
     */
    override fun getData(t: EbookInfoListBean) {
        if (getListReturn(mAdapter, refresh_layout, t, t.content, page)) {
            page++
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(refresh_layout, e, code == 0)
    }


    /**
     * Next page to request. It starts at 1 and is reset to 1 by refresh.
     */
    var page = 1
    /**
     * Last item chosen by a tap or a long press. It is shared with the async callbacks, so a newer
     * selection changes which book they act on.
     */
    var ebookInfoBean: EbookInfoBean? = null
    /**
     * Runs after the server replies to a delete. It posts 17 on RxBus, which rxBusBack treats as a
     * refresh request, and then removes the local EPUB folder if it exists.
     */
    override fun deteleBooks(t: CommonData) {
        if (checkData(t)) {
            val file =
                File(
                    LoadBookHelp.getEpubFolderPath(
                        ebookInfoBean?.old_name
                    )
                )
            RxBus.getDefault().post(17)
            if (file.exists()) {
                FileUtils.deleteDirectory(
                    LoadBookHelp.getEpubFolderPath(
                        ebookInfoBean?.old_name
                    )
                )
                // Saved progress is deleted only together with the folder, so a book with no local
                // folder keeps any progress entry.
                mBookProgressHelp.deleteData(ebookInfoBean?.old_name)
            }
        }
    }

    override fun init() {
        initRecyclerView(rec_content, mAdapter, refresh_layout, true, 3)
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            ebookInfoBean = mAdapter.data[position]
            EbookOperationPopWindow(
                activity, ebookInfoBean, false,
                object : CallBack {
                    override fun doNext(id: Int) {
                        when (id) {
                            R.id.delete -> {
                                CommonDialog(activity, "您确定要删除吗?", object : CallBack {
                                    override fun doNext(id: Int) {
                                        if (id == 0) {
                                            // Runs only for id 0 from CommonDialog. The id is read
                                            // from ebookInfoBean at confirmation time and falls
                                            // back to an empty string when it is null.
                                            mPresenter.deleteBooks(
                                                mUserHelper.userId,
                                                ebookInfoBean?.id ?: ""
                                            )
                                        }
                                    }
                                })
                                    .show()
                            }
                            R.id.look_details -> {
                                startActivity(
                                    activity,
                                    BookEpubDetailsActivity::class.java,
                                    arrayOf("epubbookid"),
                                    arrayOf(ebookInfoBean?.guid ?: "")
                                )
                            }
                        }
                    }
                })
                .show()
            // Returning true consumes the long press.
            true
        }
    }

    override fun refresh() {
        super.refresh()
        page = 1
        getData()
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        if (data.type == 4) {
            // Type 4 messages carry an RxEpubObject whose action is compared with old_name. Every
            // matching row is redrawn, so books sharing a name all update.
            val epubObject = data.any as RxEpubObject
            mAdapter.data.forEachIndexed { index, bookinfo ->
                if (bookinfo.old_name == epubObject.action) {
                    mAdapter.notifyItemChanged(index)
                }
            }
        } else if (data.type == 17) {
            refresh_layout.autoRefresh()
        }
    }

    /**
     * Runs after the server replies to an add request. It clears update_time on the selected item
     * and queues a download of old_name plus .epub into PATH_EPUB_DOWN, with guid, image, name and
     * author for the download record.
     */
    override fun addbookRack(c: CommonData) {
        if (checkData(c)) {
            ebookInfoBean?.update_time = ""
            ebookInfoBean?.let {
                val file =
                    File(FileUtils.createDir(LoadBookHelp.PATH_EPUB_DOWN), "${it.old_name}.epub")
                val downloadTask = DownloadHelper.getInstance().addTask(
                    "https://www.books.example/Uploads/${it.path}",
                    file, it.old_name,
                    EpubBookInfoBean(it.guid, it.img, it.name, it.author)
                )
                // submit(activity) starts the queued task. Its URL and file match those
                // onItemChildClick uses to look up download state.
                downloadTask.submit(activity)
            }

        }

    }

    var mAdapter: AllEpubBookAdapter = AllEpubBookAdapter()
    var mBookProgressHelp: BookProgressHelp = BookProgressHelp()

    override fun setLayoutId(): Int = R.layout.fragment_all_epub

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        ebookInfoBean = mAdapter.data[position]
        ebookInfoBean?.let {
            val book_name = it.old_name
            val file = File(LoadBookHelp.getEpubFolderPath(book_name))
            // A book counts as on disk when its EPUB folder exists. Otherwise the download record
            // decides what a tap does.
            if (file.exists()) {
                if (!OpenBookHelp.openBook(
                        mContext,
                        book_name, it.update_time, -1, it.path
                    )
                ) {
                    // Reached when OpenBookHelp.openBook returns false. The details screen is
                    // opened with the book's guid, or an empty string if it is null.
                    startActivity(
                        activity,
                        BookEpubDetailsActivity::class.java,
                        arrayOf("epubbookid"),
                        arrayOf(it.guid ?: "")
                    )
                }
            } else {
                val epubFile =
                    File(
                        FileUtils.createDir(LoadBookHelp.PATH_EPUB_DOWN),
                        "${it.old_name}.epub"
                    )
                // Looks up the record by the same URL and file that addbookRack queues with, so
                // both must be built identically for a match.
                val fileInfo = DownloadHelper.getInstance().getFileInfo(
                    "https://www.books.example/Uploads/${it.path}",
                    File(FileUtils.createDir(LoadBookHelp.PATH_EPUB_DOWN), "${it.old_name}.epub")
                )
                if (fileInfo != null) {
                    // Status 44 resubmits the task through pauseTask, 45 and 47 request the book
                    // again through downBook, 46 opens the details screen, and any other status
                    // does nothing.
                    when (fileInfo.downloadStatus) {
                        //暂停
                        44 -> {
                            DownloadHelper.getInstance().pauseTask(
                                "https://www.books.example/Uploads/${it.path}",
                                epubFile, it.old_name,
                                EpubBookInfoBean(it.guid, it.img, it.name, it.author)
                            ).submit(activity)
                        }
                        45 -> {
                            downBook(it, epubFile)
                        }
                        47 -> {
                            downBook(it, epubFile)
                        }
                        46 -> {
                            startActivity(
                                mContext,
                                BookEpubDetailsActivity::class.java,
                                arrayOf("epubbookid"),
                                arrayOf(it.guid ?: "")
                            )
                        }
                    }
                } else {
                    // With no download record, the book is first requested from the server. The
                    // download itself starts only when addbookRack receives the reply.
                    downBook(it, epubFile)
                }

            }
        }
    }

    private fun downBook(it: EbookInfoBean, epubFile: File?) {
        // Sends the add request for this book. addbookRack handles the reply and queues the
        // download.
        mPresenter.addBook(mUserHelper.userId, it.guid, "")
    }

    override fun onLoadMoreRequested() {
        // Loads the current page, which getData(t) has already advanced after the previous
        // accepted load.
        super.onLoadMoreRequested()
        getData()
    }

    private fun getData() {
        // Requests the current page for mUserHelper.userId. The result comes back through
        // getData(t) or fail.
        mPresenter.getData(mUserHelper.userId, page)
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        // Injects this fragment through DaggerCommonComponent, with CommonModule built around this
        // view.
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this))
            .build().inject(this)
    }
}
