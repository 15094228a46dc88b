/*
 * Lists followed users' book entries (FocusOnEntity) with nested HorizontalBookAdapter book rows,
 * and only loads when a user is logged in. refresh either shows the content view, copies the
 * search text from the host CollectBookActivity and runs the base refresh, or stops the spinner
 * and shows a login prompt. A BusObject of type 1 starts an automatic refresh. onItemChildClick
 * opens a book's detail screen or a user's profile, depending on which adapter raised the click.
 */
package com.rallemex.usharegobook.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.CollectBookActivity
import com.rallemex.usharegobook.activity.CollectBookDetailActivity
import com.rallemex.usharegobook.activity.UserInfoActivity
import com.rallemex.usharegobook.adapter.FocusOnMyBookAdapter
import com.rallemex.usharegobook.adapter.HorizontalBookAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.bus.BusObject
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.domain.FocusOnEntity
import com.rallemex.usharegobook.lifecycleobserver.EventBusLifecycle
import com.rallemex.usharegobook.model.FocusOnMyBookListViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FocusOnMyBookListFragment :
    BaseListFragment<FocusOnMyBookListViewModel, FocusOnMyBookAdapter, FocusOnEntity>(),
    CommonsStartActivityMethods {

    override fun refresh() {
        if (mUserHelper.isLogin(activity)) {
            // Replaces any login prompt left by an earlier logged-out refresh before loading.
            getConstraintStatusLayout().showContentView()
            // The cast requires the host to be CollectBookActivity. searchText is set before
            // super.refresh(), so getArgs returns the current search text during that refresh.
            searchText = (activity as CollectBookActivity).mViewBinding.editText.text.toString()
            super.refresh()
        } else {
            // No load runs in this branch, so the spinner is stopped here.
            getSwipeRefreshLayout().isRefreshing = false
            // Error view with a please-login message, the default head image and a login button
            // label.
            getConstraintStatusLayout().showErrorView(
                getString(R.string.please_login),
                R.mipmap.default_head,
                getString(R.string.login)
            )
        }
    }

    override fun init() {
        super.init()
        lifecycle.addObserver(EventBusLifecycle(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(arg: BusObject) {
        // Only type 1 triggers a refresh, delivered on the main thread, and that refresh still
        // goes through the login check above.
        if (arg.type == 1) {
            getSwipeRefreshLayout().autoRefresh()
        }
    }

    override fun setAdapter() {
        super.setAdapter()
        // Setting the listener is what lets clicks from the nested HorizontalBookAdapter reach
        // onItemChildClick.
        mAdapter?.listener = this
        getRecyclerView().addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Puts R.dimen.dp_5 pixels below each item, or 0 when the fragment has no context.
                outRect.bottom = context?.resources?.getDimensionPixelSize(R.dimen.dp_5) ?: 0
            }
        })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (adapter) {
            is HorizontalBookAdapter -> {
                //点击跳转到详情
                val bookEntity = adapter.data[position]
                startActivity(
                    activity,
                    CollectBookDetailActivity::class.java,
                    "id" to bookEntity.first
                )
            }
            is FocusOnMyBookAdapter -> {
                // R.id.all_view is the only child id registered for this adapter; it opens the
                // profile with the row's guid, or "" when that is null.
                val entity = adapter.data[position]
                when (view.id) {
                    R.id.all_view -> {
                        startActivity(
                            activity,
                            UserInfoActivity::class.java, "id" to (entity.other_user_guid ?: "")
                        )
                    }
                }
            }
        }
    }

    /**
     * Stays "" until a refresh runs while logged in.
     */
    var searchText = ""
    override fun getArgs(): Array<String> {
        return arrayOf(searchText)
    }

    override fun getChildClickViewIds(): IntArray {
        return intArrayOf(R.id.all_view)
    }
}
