/*
 * Shows the chapter tree of the book held by BookEpubDetailsActivity as one flat list and, when an
 * item is clicked, opens that chapter in the local reader if the book's folder exists on disk.
 * initView reads the chapter list and mOld_name from the host activity, flattens the tree with
 * addList and loads the adapter. onItemChildClick later uses the stored oldName to find the
 * folder.
 */
package com.rallemex.sharebooks.operation.ui.epubbook

import android.support.v7.widget.RecyclerView
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseFragment
import com.rallemex.sharebooks.bean.EpubBookInfoBean
import com.rallemex.sharebooks.operation.adapter.ChapterAdapter
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.downepub.LoadBookHelp
import com.rallemex.sharebooks.util.epubread.OpenBookHelp
import com.chad.library.adapter.base.BaseQuickAdapter

import java.io.File

class ChapterInfoFragment:AbstractBaseFragment(){
    private var mAdapter = ChapterAdapter()
    private var oldName: String ?= null
    override fun setLayoutId(): Int {
        return R.layout.chapter_info_list
    }

    override fun initView() {
        val rvCommon = view!!.findViewById<RecyclerView>(R.id.rec_content)
        initRecyclerView(rvCommon, mAdapter)
        // When the host is any other activity, nothing is loaded and oldName stays null, so item
        // clicks do nothing.
        if (activity is BookEpubDetailsActivity) {     //获取加载列表
            val chapter_Info = (activity as BookEpubDetailsActivity).chapter_Info
            oldName = (activity as BookEpubDetailsActivity).mOld_name
            if (chapter_Info != null && chapter_Info.isNotEmpty()) {
                val list = ArrayList<EpubBookInfoBean.ContentBean.ChapterInfoBean>()
                // Top-level chapters start at depth 0.
                addList(chapter_Info, list, 0)

                if (list.isEmpty()) {
                    showFailText(null, Throwable("暂无章节"), true)
                }
                mAdapter.data.clear()
                mAdapter.data.addAll(list)
                mAdapter.notifyDataSetChanged()

            } else {
                showFailText(null, Throwable("章节解析失败"), true)
            }
        }

    }

    override fun onItemChildClick(adapter : BaseQuickAdapter<*, *> , view : View, position : Int) {
        super.onItemChildClick(adapter, view, position)
        /*打开本地阅读器*/
        oldName?.let {
            val file = File(LoadBookHelp.getEpubFolderPath(it))
            if (file.exists()) {
                // position is an index into the flattened list, and it is passed to the reader as
                // the chapter index. The cast only succeeds because oldName is set only when the
                // host is BookEpubDetailsActivity.
                OpenBookHelp.openBook(mContext,it,(activity as BookEpubDetailsActivity).mUpdateTime?:"",position,(activity as BookEpubDetailsActivity).mPath)
            } else {
                ToastUtils.showShort("请先下载书籍")
            }

        }
    }
    /**
     * Depth-first walk that adds each chapter before its children and writes level into the bean
     * itself. For example, A with children A1 and A2, followed by B, gives A(0), A1(1), A2(1),
     * B(0).
     */
    private fun addList(info: List<EpubBookInfoBean.ContentBean.ChapterInfoBean>, arrayList: ArrayList<EpubBookInfoBean.ContentBean.ChapterInfoBean>, level: Int) {
        for (bean in info) {
            bean.level = level
            arrayList.add(bean)
            if (bean.children != null && bean.children!!.isNotEmpty()) {
                addList(bean.children!!, arrayList, level + 1)
            }
        }
    }
}
