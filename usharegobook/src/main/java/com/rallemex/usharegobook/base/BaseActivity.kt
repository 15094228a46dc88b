/*
 * Connects a view model's loading-dialog, toast, refresh-spinner and status-layout LiveData to an
 * activity, and sets up the top bar's back button and title. onCreate runs the steps in a fixed
 * order: title colour, the shared observers, the subclass's observers, the status and refresh
 * views, the subclass's init(), then the top bar. A subclass turns on the status layout or
 * pull-to-refresh by returning a non-null view from the matching getter. Both the status layout's
 * retry action and a pull gesture end in refresh(). Every observer is bound to this activity's
 * lifecycle.
 */
package com.rallemex.usharegobook.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.EntryConstant
import com.rallemex.usharegobook.shareprefence.UserHelper
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.LoadingDialog

abstract class BaseActivity<T : BaseViewModel> : MvvmBaseActivity<T>() {

    val mUserHelper: UserHelper by lazy { UserHelper() }

    val commonLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(this, getString(R.string.loading))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleColorGray(mUserHelper.getTitleIsGray())
        initCommonDialog()
        // Subclass observers are registered after the shared ones, and init() runs only once every
        // observer is in place.
        initMutableLiveDataObserve()
        constraintStatusLayoutSwipeRefreshLayoutViewInitDataObserve()
        init()
        // The top bar is set up last, so getTitleSting() can rely on state that init() has set.
        initTopView()
    }

    abstract fun getTitleSting(): String?

    abstract fun initMutableLiveDataObserve()

    abstract fun init()

    /**
     * 初始化显示界面
     */
    private fun initTopView() {
        // A null title skips both the back-button and title setup, but an empty string still sets
        // up both.
        if (getTitleSting() == null) {
            return
        }
        getBackView()?.apply {
            setOnClickListener {
                // The view stays unclickable for 500 ms after a tap, so further taps in that time
                // do not call finish() again.
                this.isClickable = false
                postDelayed({ this.isClickable = true }, 500L)
                finish()
            }
        }
        getTitleView()?.apply {
            // getTitleSting() is called again here, so the fallback covers a title that has become
            // null since the check above.
            text = getTitleSting() ?: ""
        }
    }

    //设置当前页面顶部栏左上角返回键
    private fun getBackView(): View? {
        return mTopViewBinding.imgBtnBack
    }

    //设置当前页面顶部信息
    private fun getTitleView(): TextView? {
        return mTopViewBinding.txtBarTitle
    }

    /**
     * 包含ConstraintStatusLayout或者SwipeRefreshLayout的方法
     */

    open fun getConstraintStatusLayout(): ConstraintStatusLayout? {
        return null
    }

    open fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout? {
        return null
    }

    /**
     * Does nothing by default, so a subclass that exposes a status layout or swipe layout must
     * override this, or retry and pull do nothing.
     */
    open fun refresh() {

    }

    override fun getStatusBarColor(): Int? {
        return null
    }

    override fun getUseDart(): Boolean {
        return true
    }

    private fun constraintStatusLayoutSwipeRefreshLayoutViewInitDataObserve() {
        getConstraintStatusLayout()?.apply {
            setRefresh {
                this@BaseActivity.refresh()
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
        // Comparing with true makes a null value dismiss the dialog rather than show it.
        viewModel.commonLoadDialogLiveData.observe(this, {
            if (it == true) {
                // The isShowing checks make a repeated true or false value a no-op.
                if (!commonLoadingDialog.isShowing) {
                    commonLoadingDialog.show()
                }
            } else {
                if (commonLoadingDialog.isShowing) {
                    commonLoadingDialog.dismiss()
                }
            }
        })
        viewModel.toastTxtLiveData.observe(this, {
            // Any code other than SUCCESS or ERROR gives an info toast, and a null text gives an
            // empty toast.
            if (it.int == EntryConstant.SUCCESS) {
                RxToast.success(this, it.txt ?: "")
            } else if (it.int == EntryConstant.ERROR) {
                RxToast.error(this, it.txt ?: "")
            } else {
                RxToast.info(this, it.txt ?: "")
            }
        })
        viewModel.dataSwipeRefreshLayout.observe(this, {
            // With no swipe layout the value is dropped, and the spinner is only written when its
            // state differs from the value.
            if (getSwipeRefreshLayout() != null &&
                getSwipeRefreshLayout()?.isRefreshing != it
            ) {
                getSwipeRefreshLayout()?.isRefreshing = it
            }
        })
    }

    private fun initStutusLayout(constraintStatusLayout: ConstraintStatusLayout) {
        viewModel.constraintStatusLayoutLiveData.observe(this, {
            // Only a null txt means content, so any non-null txt, even an empty one, shows the
            // error view with url and showSubmit.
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

    private fun initRefreshView(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.run {
            // 设置下拉圆圈上的颜色
            setColorSchemeResources(
                R.color.colorAccent
            )
            // 设置下拉刷新监听
            setOnRefreshListener {
                // SwipeRefreshLayout shows its spinner on a pull, and it stays until
                // dataSwipeRefreshLayout emits false.
                refresh()
            }
        }
    }

}
