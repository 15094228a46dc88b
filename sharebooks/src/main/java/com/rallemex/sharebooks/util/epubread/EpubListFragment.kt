/*
 * A fragment that shows either the reader's table of contents or its bookmarks in one
 * RecyclerView, chosen by the string argument stored under ViewPagerAdapter.KYE: "1" for contents,
 * "0" for bookmarks. Contents clicks mark a chapter and ask EpubReadActivity to jump to it.
 * Bookmark clicks jump to a saved position and progress, and long clicks confirm deletion in a
 * dialog before reloading. Refresh either scrolls to the marked chapter or reloads the bookmarks.
 * initView casts the host to EpubReadActivity and force-unwraps the arguments, so both must be
 * present.
 */
package com.rallemex.sharebooks.util.epubread

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseFragment
import com.rallemex.sharebooks.bean.Chapters
import com.rallemex.sharebooks.util.epubread.BookProgressHelp.BookProgress
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.epub_fragment_list.*

class EpubListFragment: AbstractBaseFragment() {
    // Holds "1" or "0"; it is set only in initView.
    var itemPosition: String? = null
        private set
    private var mLayout: LinearLayoutManager? = null
    private var mTocListAdapter: TocListAdapter? = null//目录的适配器
    internal var mNotListAdapter: NotListAdapter? = null //书签的列表
    // Keeps the last long-pressed bookmark so the dialog callback can remove it.
    internal var deleteBookProress: BookProgress?=null //删除的书签
    internal var mActivity: EpubReadActivity?=null

    override fun setLayoutId(): Int = R.layout.epub_fragment_list

    override fun initView() {
        mActivity = activity as EpubReadActivity?

        val arguments = arguments!!
        itemPosition = arguments.getString(ViewPagerAdapter.KYE)
        mLayout = LinearLayoutManager(mActivity)
        rec_content.layoutManager = mLayout
        if (itemPosition == 1.toString()) {//目录的列表
            val chapterList = mActivity!!.chapterList
            mTocListAdapter = TocListAdapter(chapterList, 0)
            rec_content.adapter = mTocListAdapter
            mTocListAdapter!!.setOnItemChildClickListener { _, _, position ->
                //设置当前的章节
                mTocListAdapter!!.currentChapter=position //设置当前目录
                //调转到本章节
                mActivity!!.epubadapterSetPosion(position)
            }
            // The view pager's current page index picks an entry from chapterListNorepeat, and
            // setListPostion then finds the matching chapter in chapterList by href.
            val chapter_list_norepeat = mActivity!!.chapterListNorepeat
            val viewpager = mActivity!!.findViewById<View>(R.id.epubViewPager) as DirectionalViewpager
            val currentItem = viewpager.currentItem
            val chapters = chapter_list_norepeat[currentItem]
            setListPostion(chapters)
        } else if (itemPosition == 0.toString()) { //书签
            setNotListAdapterList()

        }
    }

    /**
     * 设置书签的列表
     */
    internal fun setNotListAdapterList() {
        val bookProgressHelp = BookProgressHelp()
        // The bookmarks are read again on every call, keyed by the activity's file name.
        val data = bookProgressHelp.getData(mActivity!!.getFileName())
        if (data != null && !data.isEmpty()) {
            txt_kong.setVisibility(View.GONE) //隐藏为空
            // The adapter and its listeners are created only once; later calls just swap the data,
            // so listeners never pile up.
            if (mNotListAdapter == null) {
                mNotListAdapter = NotListAdapter(data, mActivity)
                rec_content.adapter = mNotListAdapter
                mNotListAdapter!!.setOnItemChildClickListener { _, _, position ->
                    val bookProgress = mNotListAdapter!!.data[position] as BookProgress
                    mActivity!!.epubadapterSetPosion(bookProgress.position,bookProgress.prograss)
                }
                mNotListAdapter!!.setOnItemChildLongClickListener { adapter, view, i ->
                    deleteBookProress = mNotListAdapter!!.data[i] as BookProgress
                    val onclick = CommonDialog(activity, "您确定要删除该书签吗?") { i ->
                        if (i == 0) {
                            mActivity!!.removeProgram(deleteBookProress!!)
                            setNotListAdapterList()
                        }
                    };

                    onclick.show()//展示删除的对话框
                    // Returning true consumes the long press.
                    true;//是否执行长按单击
                }
            } else {
                mNotListAdapter!!.data.clear()
                mNotListAdapter!!.data.addAll(data)
                mNotListAdapter!!.notifyDataSetChanged()
            }
        } else {
            // For null or empty data, the empty-state text is shown and any existing adapter is
            // cleared; if none was made yet, nothing else happens.
            txt_kong.setVisibility(View.VISIBLE)
            mNotListAdapter?.data?.clear()
            mNotListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 设置目录的指定当前item
     */
    fun setListPostion(chapters1: Chapters) {
        // If the marked chapter's href already matches, nothing changes. Otherwise the first
        // chapter in chapterList with that href becomes current, and if none matches, the mark
        // stays.
        val chapters = mActivity!!.chapterList!![mTocListAdapter!!.currentChapter]
        if (chapters.href != chapters1.href) {
            for (i in 0 until mActivity!!.chapterList!!.size) {
                if (mActivity!!.chapterList!![i].href == chapters1.href) {
                    mTocListAdapter!!.currentChapter=i
                    return
                }
            }
            return
        } else {
            return
        }
    }

    /**
     * 刷新列表
     */
    fun Refresh() {
        if (itemPosition == 1.toString()) {
            if (mLayout != null) {
                // Puts the marked chapter at the top of the list with offset 0. When mLayout is
                // null nothing happens, because the bookmark check below fails for "1".
                mLayout!!.scrollToPositionWithOffset(mTocListAdapter!!.currentChapter, 0)
                return
            }
        }
        if (itemPosition == 0.toString()) {
            setNotListAdapterList()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
