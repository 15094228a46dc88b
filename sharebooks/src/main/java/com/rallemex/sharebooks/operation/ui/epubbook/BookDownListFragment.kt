/*
 * Shows one of two EPUB download lists, chosen by a fragment argument: finished or failed tasks,
 * or tasks still running. refresh rebuilds the list from every task DownloadHelper holds, filtered
 * by status code. rxBusBack then patches the adapter in place from progress events, but only once
 * a refresh has finished. In the finished list, tapping a done item opens the book and tapping a
 * failed item queues it again, while a long press offers deletion. Every deletion goes through
 * DbHolder and is followed by an automatic refresh that reloads the rows.
 */
package com.rallemex.sharebooks.operation.ui.epubbook

import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseFragment
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.operation.adapter.BookDownListAdapter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.FileUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.downepub.DbHolder
import com.rallemex.sharebooks.util.downepub.DownloadHelper
import com.rallemex.sharebooks.util.downepub.EpubBookInfoBean
import com.rallemex.sharebooks.util.downepub.FileInfo
import com.rallemex.sharebooks.util.downepub.LoadBookHelp
import com.rallemex.sharebooks.util.downepub.RxEpubObject
import com.rallemex.sharebooks.util.epubread.OpenBookHelp
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_down_list.*
import java.io.File

class BookDownListFragment : AbstractBaseFragment() {
    var mAdapter = BookDownListAdapter()
    lateinit var TAG:String
    lateinit var db: DbHolder
    companion object{
        const val DOWNING = "downing"//下载中
        const val COMPLETE = "complete"//下载完成
    }

    override fun initView() {
        // The database helper must exist before any long-press delete or clean call.
        db = DbHolder(activity)
        // A missing argument or key falls back to COMPLETE. A value matching neither constant
        // makes refresh pick no branch, so the list stays empty.
        TAG = arguments?.getString(ViewPagerAdapter.KYE)?: COMPLETE
        initRecyclerView(
            rec_content,
            mAdapter, refresh_layout, false
        )
        // Returns true in both tabs, so the long press is consumed even when no dialog is shown.
        mAdapter.setOnItemChildLongClickListener { _, _, position ->
            val info = mAdapter.data[position]
            if (TAG == COMPLETE){// 完成的文件才可删除
                CommonDialog(mContext, "你确定要删除本条记录吗?",
                    object : CallBack {// 0 yes 1 no
                        override fun doNext(t: Int) {
                            // Only a result of 0 deletes; any other value leaves the record alone.
                            if (t==0){
                                db.deleteFileInfo(info.id)   //删除任务
                                refresh_layout.autoRefresh()
                            }
                        }
                    }).show()
            }
            true
        }
    }

    override fun setLayoutId(): Int = R.layout.fragment_down_list

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (TAG== COMPLETE){
            val info = mAdapter.data[position]
            if (info.downloadUrl==null) return// 不可下载的任务
            val epubBookInfoBean = info.epubBookInfoBean
            // The name is the text after the last slash: "a/b/Tale.epub" gives "Tale.epub". With
            // no slash, lastIndexOf returns -1, so the whole string is kept.
            var bookName = info.downloadUrl!!.subSequence(
                info.downloadUrl!!.lastIndexOf("/") + 1,
                info.downloadUrl!!.length
            ).toString()
            // Only the exact ".epub" or ".EPUB" suffix is stripped, by dropping its 5 characters,
            // so "Tale.epub" becomes "Tale" while "Tale.Epub" is kept whole.
            if (bookName.endsWith(".epub") || bookName.endsWith(".EPUB")) {
                bookName = bookName.subSequence(0, bookName.length - 5).toString()
            }

            // Any status other than 46 or 47 does nothing on tap.
            when(info.downloadStatus){
                46 ->{// 下载完成
                    // The book opens only if its unpacked folder for this name exists on disk.
                    if (File(LoadBookHelp.getEpubFolderPath(bookName)).exists()){
                        OpenBookHelp.openBook(mContext, bookName, -1)
                    }else{
                        ToastUtils.showShort("请先下载书籍")
                    }
                }
                47 ->{// 下载失败
                    // The download target is "<name>.epub" inside the created download folder,
                    // which re-adds the suffix stripped above. The new task gets a fresh
                    // EpubBookInfoBean copied from the record's id, cover, name and author.
                    val file = File(FileUtils.createDir(LoadBookHelp.PATH_EPUB_DOWN), "$bookName.epub")
                    DownloadHelper.getInstance().addTask(info.downloadUrl,file,bookName, EpubBookInfoBean(epubBookInfoBean.id,epubBookInfoBean.cover,
                        epubBookInfoBean.name,epubBookInfoBean.author)).submit(activity)  // 添加一个下载任务
                    refresh_layout.autoRefresh()
                }
            }
        }
    }
    /**
     * 清空所有记录
     */
    fun clean() {
      // Deletes only the rows this tab currently shows, not the other tab's tasks.
      for (fileInfo in mAdapter.getData()) {
          db.deleteFileInfo(fileInfo.id)//删除任务
        }
        refresh_layout.autoRefresh()
    }

    /**
     * Set to false while refresh rebuilds the list and to true after checkData, so progress events
     * arriving before or during a rebuild are ignored.
     */
    var isUpdata:Boolean = false

    override fun refresh() {
        super.refresh()
        isUpdata = false
        val fileInfoList = mutableListOf<FileInfo>()
        // Statuses 46 and 47 go to COMPLETE and every other status to DOWNING, so each task lands
        // in exactly one tab.
        val allList = DownloadHelper.getInstance().getFileInfoAll()
        when(TAG){
            COMPLETE ->{// 下载完成的任务
                for (fileInfo in allList) {
                    if (fileInfo.downloadStatus == 46 || fileInfo.downloadStatus == 47) {
                        fileInfoList.add(fileInfo)
                    }
                }
            }
            DOWNING ->{// 下载中的任务
                for (fileInfo in allList) {
                    if (fileInfo.downloadStatus != 46 && fileInfo.downloadStatus != 47) {
                        fileInfoList.add(fileInfo)
                    }
                }
            }
        }
        val data = CommonData()
        // An empty result is reported as NODATA with a message, which checkData uses to show the
        // empty state.
        data.code = if (fileInfoList.size == 0) Constant.NODATA else Constant.SUCCESS
        data.msg = if (fileInfoList.size == 0) "暂无数据" else ""
        checkData(refresh_layout, mAdapter, data, fileInfoList)
        isUpdata = true
    }
    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        if (data.type == 4 && isUpdata){//进度
            // The cast assumes every type-4 event carries an RxEpubObject.
            val info = (data.any as RxEpubObject).fileInfo
            when(TAG){// 正在下载，和下载完成 都有可能变化
                COMPLETE ->{// 下载完成的任务
                    if (info.downloadStatus == 46 || info.downloadStatus == 47) {
                        // 将进度改变的 加入到完成列表中
                        var isNew:Boolean = true
                        var pos:Int = 0
                        // The scan has no break, so if an id repeats, the last matching index is
                        // the one updated.
                        for ((position,value) in mAdapter.data.withIndex()){
                            if (info.id == value.id) {
                                isNew = false
                                pos = position
                            }
                        }
                        if (isNew){
                            // Restores the list view first, since the empty state may have been
                            // showing.
                            showRecContent()
                            mAdapter.data.add(info)
                            mAdapter.notifyDataSetChanged()
                        }else{
                            showRecContent()
                            mAdapter.data[pos] = info
                            mAdapter.notifyItemChanged(pos)
                        }
                    }
                }
                DOWNING ->{// 正在下载的任务
                    // A task that reaches status 46 or 47 leaves this tab. An id not in the list
                    // is ignored here.
                    if (info.downloadStatus == 46 || info.downloadStatus == 47) {
                        // 完成就移除
                        for ((position,value) in mAdapter.data.withIndex()){
                            if (info.id == value.id) {
                                mAdapter.data.removeAt(position)
                                mAdapter.notifyDataSetChanged()
                                if (mAdapter.data.size==0){
                                    showFailText(refresh_layout,Throwable("暂无数据"), true)
                                }
                                // Stops iterating right after the removal, so the loop never
                                // continues over the list it just changed.
                                break
                            }
                        }
                    }else{
                        // Unfinished tasks are updated in place by id, or appended at the end when
                        // first seen.
                        var isNext:Boolean = true
                        var pos:Int = 0
                        for ((position,value) in mAdapter.data.withIndex()){
                            if (info.id == value.id) {
                                isNext = false
                                pos = position
                            }
                        }
                        if (isNext){
                            showRecContent()
                            mAdapter.data.add(info)
                            mAdapter.notifyDataSetChanged()
                        }else{
                            showRecContent()
                            mAdapter.data[pos] = info
                            mAdapter.notifyItemChanged(pos)
                        }

                    }
                }
            }
        }
    }

}
