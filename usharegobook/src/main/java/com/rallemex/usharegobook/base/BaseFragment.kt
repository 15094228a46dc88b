/*
 * Connects the same view-model LiveData as the activity base to a fragment, but registers it at
 * the first onResume after each view is created, not in onCreate. Observers use
 * viewLifecycleOwner, so LiveData removes them when the view is destroyed. onDestroyView re-arms
 * the isFirstShow flag so a recreated view registers them again, exactly once. The loading dialog
 * is built on the host activity, and toasts are skipped while the fragment is detached.
 */
package com.rallemex.usharegobook.base

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.EntryConstant
import com.rallemex.usharegobook.shareprefence.UserHelper
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.LoadingDialog

abstract class BaseFragment<T : BaseViewModel> : MvvmBaseFragment<T>() {
    val mUserHelper: UserHelper by lazy { UserHelper() }
    /**
     * Stays true until the first onResume after a view is created, and onDestroyView sets it back
     * to true.
     */
    private var isFirstShow = true

    protected val commonLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(activity, getString(R.string.loading))
    }

    override fun onResume() {
        super.onResume()
        // Setup runs once per view, so later resumes, such as coming back from another screen, do
        // not add duplicate observers.
        if (isFirstShow) {
            isFirstShow = false
            initCommonDialog()
            initMutableLiveDataObserve()
            constraintStatusLayoutSwipeRefreshLayoutViewinitDataObserve()
            init()
        }

    }

    abstract fun initMutableLiveDataObserve()
    abstract fun init()

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers were tied to the destroyed view's owner and are gone, so the next onResume
        // must register them again.
        isFirstShow = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    open fun getConstraintStatusLayout(): ConstraintStatusLayout? {
        return null
    }

    open fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return null
    }

    open fun refresh() {

    }

    private fun constraintStatusLayoutSwipeRefreshLayoutViewinitDataObserve() {
        getConstraintStatusLayout()?.apply {
            setRefresh {
                this@BaseFragment.refresh()
            }
        }
        getConstraintStatusLayout()?.let {
            initStutusLayout(it)
        }
        getSwipeRefreshLayout()?.let {
            initRefreshView(it)
        }
    }

    private fun initCommonDialog() {
        viewModel.commonLoadDialogLiveData.observe(viewLifecycleOwner, {
            // The value is used directly as a Boolean here, unlike the activity's comparison with
            // true.
            if (it) {
                if (!commonLoadingDialog.isShowing) {
                    commonLoadingDialog.show()
                }
            } else {
                if (commonLoadingDialog.isShowing) {
                    commonLoadingDialog.dismiss()
                }
            }
        })
        viewModel.toastTxtLiveData.observe(viewLifecycleOwner, {
            // A toast that arrives while the fragment has no activity is dropped, so the
            // activity!! calls below always find one.
            activity ?: return@observe
            if (it.int == EntryConstant.SUCCESS) {
                RxToast.success(activity!!, it.txt ?: "")
            } else if (it.int == EntryConstant.ERROR) {
                RxToast.error(activity!!, it.txt ?: "")
            } else {
                RxToast.info(activity!!, it.txt ?: "")
            }
        })
        viewModel.dataSwipeRefreshLayout.observe(viewLifecycleOwner, {
            // The spinner is only written when a swipe layout exists and its state differs from
            // the value.
            if (getSwipeRefreshLayout() != null &&
                getSwipeRefreshLayout()?.isRefreshing != it
            ) {
                getSwipeRefreshLayout()?.isRefreshing = it
            }
        })
    }

    fun initStutusLayout(constraintStatusLayout: ConstraintStatusLayout) {
        viewModel.constraintStatusLayoutLiveData.observe(viewLifecycleOwner, {
            // Only a null txt shows the content, and any other txt shows the error view.
            if (it.txt == null) {
                constraintStatusLayout.showContentView()
            } else {
                constraintStatusLayout.showErrorView(
                    it.txt,
                    it.url,
                    showSubmit = it.showSubmit,
                )
            }
        })
    }

    fun initRefreshView(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.run {
            // 设置下拉圆圈上的颜色
            setColorSchemeResources(
                R.color.colorAccent
            )
            // 设置下拉刷新监听
            setOnRefreshListener {
                // Runs the fragment's refresh(), which does nothing unless a subclass overrides
                // it.
                refresh()
            }
        }
    }
}
