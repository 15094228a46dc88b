/*
 * Lists the current user's book reviews: tapping a book opens its comment details, and tapping
 * reply opens a popup whose text is sent as a reply to that review. The list argument is read from
 * the fragment arguments under ViewPagerAdapter.KYE. It must be assigned in init before
 * super.init, because arg is lateinit and reading it unset throws.
 */
package com.rallemex.usharegobook.fragment

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.CollectBookCommentListDetailsActivity
import com.rallemex.usharegobook.adapter.MyBookReviewListAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.domain.BookReviewEntity
import com.rallemex.usharegobook.model.MyBookReviewListViewModel
import com.rallemex.usharegobook.view.CommentPopupWindow
import com.rallemex.usharegobook.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * description: 我的-书评列表
 */
class MyBookReviewOrLikeListFragment:BaseListFragment<MyBookReviewListViewModel,MyBookReviewListAdapter, BookReviewEntity>() ,CommonsStartActivityMethods{
    /**
     * 放要进行子控件点击监听的控件id
     *
     * @return id的数组
     */
    override fun getChildClickViewIds(): IntArray = intArrayOf(R.id.cl_book,R.id.reply)
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val entity = mAdapter?.data?.get(position)
        when(view.id){
            // Both the book guid and the comment guid are passed, and each falls back to an empty
            // string when the entity is missing.
            R.id.cl_book -> startActivity(activity,CollectBookCommentListDetailsActivity::class.java,"id" to (entity?.book_guid?:""),
                "com_guid" to (entity?.com_guid?:""))
            // The listener receives the typed text and sends it with the book and comment guids of
            // the tapped row.
            R.id.reply -> CommentPopupWindow(requireActivity()).apply {
                mOnClickListener={
                    viewModel.sendMessage(it,entity?.book_guid?:"",entity?.com_guid?:"")
                }
            }.show()

        }
    }
    private lateinit var arg:String
    override fun getArgs(): Array<String> {
        return arrayOf(arg)
    }
    override fun init() {
        arg=(arguments?.getString(ViewPagerAdapter.KYE)?:"")
        super.init()
    }
}
