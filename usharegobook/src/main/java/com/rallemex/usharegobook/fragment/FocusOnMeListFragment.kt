/*
 * Lists FocusOnEntity rows for the users shown on this page, each with a follow toggle (submit)
 * and a whole-row area (all_view) that opens that user's profile. A toggle calls the view model
 * with the row position, and attentionResult writes the returned state back into that row and
 * redraws it. getArgs always supplies "0".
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

class FocusOnMeListFragment :
    BaseListFragment<FocusOnListViewModel, FocusOnListAdapter, FocusOnEntity>(),
    CommonsStartActivityMethods {

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        viewModel.attentionResult.observe(
            this
        ) {
            // The pair holds the new is_attention value (first) and the row position (second)
            // captured at click time.
            val entity = mAdapter?.data?.get(it.second)
            entity?.is_attention = it.first
            mAdapter?.notifyItemChanged(it.second)
        }
    }

    override fun getChildClickViewIds(): IntArray {
        return intArrayOf(R.id.submit, R.id.all_view)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from mAdapter, not from the adapter parameter, and super is not called.
        // If mAdapter is null, entity is null and attention is sent with an empty guid.
        val entity = mAdapter?.data?.get(position)
        when (view.id) {
            R.id.submit -> {
                // The values 1 and 2 both count as followed and lead to cancelAtten; anything else
                // follows.
                if (entity?.is_attention == 1 || entity?.is_attention == 2) {
                    viewModel.cancelAtten(entity.other_user_guid ?: "", position)
                } else {
                    viewModel.attention(entity?.other_user_guid ?: "", position)
                }
            }
            R.id.all_view -> startActivity(
                requireActivity(), UserInfoActivity::class.java, "id" to (entity?.other_user_guid
                    ?: "")
            )
        }
    }

    /**
     * Fixed single argument "0"; this list has no search text.
     */
    override fun getArgs(): Array<String> {
        return arrayOf("0")
    }
}
