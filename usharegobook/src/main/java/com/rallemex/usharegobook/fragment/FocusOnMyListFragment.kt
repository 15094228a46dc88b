/*
 * Lists the users being followed: tapping a row opens that user's profile, and tapping its button
 * toggles the follow. The toggle sends the row position along with the request, and the
 * attentionResult observer uses that position to patch and redraw only that row rather than reload
 * the list.
 */
package com.rallemex.usharegobook.fragment

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.UserInfoActivity
import com.rallemex.usharegobook.adapter.FocusOnListAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.domain.FocusOnEntity
import com.rallemex.usharegobook.model.FocusOnListViewModel
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * description: 我关注的列表
 */
class FocusOnMyListFragment :
    BaseListFragment<FocusOnListViewModel, FocusOnListAdapter, FocusOnEntity>(), CommonsStartActivityMethods {
    /**
     * The single argument is fixed at "1" rather than read from the fragment arguments.
     */
    override fun getArgs(): Array<String> {
        return arrayOf("1")
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        viewModel.attentionResult.observe(this) {
            // The pair carries the new is_attention value first and the row position second.
            mAdapter?.data?.get(it.second)?.is_attention = it.first
            mAdapter?.notifyItemChanged(it.second)
        }
    }

    /**
     * 放要进行子控件点击监听的控件id
     *
     * @return id的数组
     */
    override fun getChildClickViewIds(): IntArray = intArrayOf(R.id.submit,R.id.all_view)
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = mAdapter?.data?.get(position)
        when (view.id) {
            R.id.all_view -> startActivity(requireActivity(),UserInfoActivity::class.java,"id" to (entity?.other_user_guid?:""))
            R.id.submit ->{
                // Values 1 and 2 both mean followed and trigger a cancel; anything else, even a
                // missing entity, sends a follow request.
                val isAtten1= entity?.is_attention==1
                val isAtten2= entity?.is_attention==2
                if (isAtten1 || isAtten2){
                    viewModel.cancelAtten(entity?.other_user_guid?:"",position)
                }else{
                    viewModel.attention(entity?.other_user_guid?:"",position)
                }
            }
        }
    }
}
