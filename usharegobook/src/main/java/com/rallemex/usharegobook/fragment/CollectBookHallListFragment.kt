/*
 * Shows a searchable list of CollectBookEntity rows, each with a follow button, a "see more" link
 * and a nested HorizontalBookAdapter of books. setAdapter sets this fragment as the adapter's
 * listener, so onItemChildClick receives clicks from either adapter type and tells them apart with
 * `when (adapter)`. A follow or unfollow click goes to the view model with the row position.
 * attentionResult later writes the new state back into that row and redraws it. refresh copies the
 * host activity's search box into searchText, which getArgs returns, and a BusObject of type 1
 * starts an automatic refresh.
 */
package com.rallemex.usharegobook.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.CollectBookActivity
import com.rallemex.usharegobook.activity.CollectBookDetailActivity
import com.rallemex.usharegobook.activity.UserInfoActivity
import com.rallemex.usharegobook.adapter.CollectBookListAdapter
import com.rallemex.usharegobook.adapter.HorizontalBookAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.bus.BusObject
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.domain.CollectBookEntity
import com.rallemex.usharegobook.lifecycleobserver.EventBusLifecycle
import com.rallemex.usharegobook.model.CollectBookHallListViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectBookHallListFragment :
    BaseListFragment<CollectBookHallListViewModel, CollectBookListAdapter, CollectBookEntity>(),
    CommonsStartActivityMethods {
    override fun setAdapter() {
        super.setAdapter()
        // The listener is what lets onItemChildClick receive clicks whose adapter is a
        // HorizontalBookAdapter.
        mAdapter?.listener = this
        getRecyclerView().addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item gets a gap of R.dimen.dp_5 below it, converted to pixels; when the
                // fragment has no context the gap is 0.
                outRect.bottom = context?.resources?.getDimensionPixelSize(R.dimen.dp_5) ?: 0
            }
        })
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        // Each result is a pair: first is the new is_attention value and second is the adapter
        // position sent with the request. The position is used as is, so it must still point to
        // the same row when the result arrives.
        viewModel.attentionResult.observe(this) {
            val bookEntity = mAdapter?.data?.get(it.second)
            bookEntity?.is_attention = it.first
            mAdapter?.notifyItemChanged(it.second)
        }
    }

    override fun init() {
        super.init()
        // Attaches an EventBusLifecycle built from this fragment to the fragment's lifecycle, next
        // to the @Subscribe handler below.
        lifecycle.addObserver(EventBusLifecycle(this))
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so autoRefresh can touch views; any
     * type other than 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(arg: BusObject) {
        if (arg.type == 1) {
            getSwipeRefreshLayout().autoRefresh()
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        when (adapter) {
            is CollectBookListAdapter -> {
                val bookEntity = adapter.data[position]
                when (view.id) {
                    R.id.see_more -> {
                        // If the row belongs to the logged-in user, the profile opens with no "id"
                        // extra; otherwise the other user's guid is passed, or an empty string
                        // when it is null.
                        if (bookEntity.other_user_guid == mUserHelper.getUserId()) {
                            startActivity(activity, UserInfoActivity::class.java)
                        } else {
                            startActivity(
                                activity,
                                UserInfoActivity::class.java,
                                "id" to (bookEntity.other_user_guid ?: "")
                            )
                        }
                    }
                    R.id.focus_on -> {
                        // When isLogin is false, nothing happens here. An is_attention of 1 or 2
                        // counts as already followed and sends cancelAtten; any other value,
                        // including null, sends attention.
                        if (mUserHelper.isLogin(activity)) {
                            if (bookEntity.is_attention == 1 || bookEntity.is_attention == 2) {
                                viewModel.cancelAtten(
                                    bookEntity.other_user_guid ?: "", position
                                )
                            } else {
                                viewModel.attention(
                                    bookEntity.other_user_guid ?: "",
                                    position
                                )
                            }
                        }
                    }
                }
            }
            is HorizontalBookAdapter -> {
                // The item's first component is passed as the "id" extra of the detail screen.
                val bookEntity = adapter.data[position]
                startActivity(
                    activity,
                    CollectBookDetailActivity::class.java,
                    "id" to bookEntity.first
                )
            }
        }
    }

    /**
     * Only these two view ids are registered for child clicks, so they are the only ids the R.id
     * branches above can see.
     */
    override fun getChildClickViewIds(): IntArray {
        return intArrayOf(
            R.id.see_more, R.id.focus_on
        )
    }

    var searchText: String = ""

    override fun refresh() {
        // The cast requires the host to be CollectBookActivity. The text is read before
        // super.refresh(), so any getArgs call during that refresh returns the current search
        // text.
        searchText = (activity as CollectBookActivity).mViewBinding.editText.text.toString()
        super.refresh()
    }

    /**
     * A single argument: the search text captured by the last refresh, or "" before the first one.
     */
    override fun getArgs(): Array<String> {
        return arrayOf(searchText)
    }
}
