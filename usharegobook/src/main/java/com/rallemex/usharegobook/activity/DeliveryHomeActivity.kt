/*
 * Screen for sending library books: the user picks a library, types a search term and gets a paged
 * list of matching books. A locally stored bag of chosen books is counted on a button and shown in
 * a popup. Library choices arrive from the view model's libResult and feed an options picker. The
 * pick is saved in mUserHelper, which getArgs and refresh read before each page load. Bag rows
 * arrive through localResult on each resume and are kept in localData, which both the popup and
 * bag item removal index by position.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.DeliveryBagBookAdapter
import com.rallemex.usharegobook.adapter.DeliveryBookAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.databinding.ActivityDeliveryHomeBinding
import com.rallemex.usharegobook.domain.DeliveryBookEntity
import com.rallemex.usharegobook.domain.DeliveryBookRoom
import com.rallemex.usharegobook.domain.LibraryEntity
import com.rallemex.usharegobook.model.DeliveryHomeViewModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.DeliveryBookPopWindow
import com.rallemex.usharegobook.commonsmethods.CommonsOptionsPickerMethods
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.chad.library.adapter.base.BaseQuickAdapter

class DeliveryHomeActivity :
    BaseListActivity<DeliveryHomeViewModel, DeliveryBookAdapter, DeliveryBookEntity>(),
    CommonsOptionsPickerMethods, CommonsStartActivityMethods {

    /**
     * Built once from the first library list, then reused on later clicks, so the list is not
     * fetched again.
     */
    var optionsPickerView: OptionsPickerView<String>? = null
    /**
     * Holds libraries in the same order as the picker labels, so the picker index options1 maps
     * straight into it.
     */
    var arrayList: ArrayList<LibraryEntity>? = null
    var searchContent: String? = null
    /**
     * Latest bag rows from the view model, and null until the first localResult arrives.
     */
    var localData: List<DeliveryBookRoom>? = null
    override var requestNow = false
    internal var mDeliveryBookPopWindow: DeliveryBookPopWindow? = null//投递包

    override val mViewBinding: ActivityDeliveryHomeBinding by lazy {
        ActivityDeliveryHomeBinding.inflate(layoutInflater)
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        // Fires after getLibraryList, which the library row triggers only while no picker exists
        // yet.
        viewModel.libResult.observe(this, { libList ->
            arrayList = libList as ArrayList<LibraryEntity>
            val list = ArrayList<String>()
            libList.forEach {
                // A null name becomes an empty label rather than being skipped, so label positions
                // stay aligned with arrayList.
                list.add(it.name ?: "")
            }
            optionsPickerView = getOptionsPicker(this, this, list)
            optionsPickerView?.show()
        })
        viewModel.localResult.observe(this, {
            localData = it
            // With 3 bag rows this reads the apply_list string followed by "(3)". A null list
            // shows "(0)".
            mViewBinding.applyList.text =
                getString(R.string.apply_list) + '(' + (localData?.size ?: 0) + ')'
            // The flag passed is whether the bag holds any rows.
            ViewUtils.setGone(it.isNullOrEmpty().not(), mViewBinding.bottomView)
        })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (adapter) {
            is DeliveryBookAdapter -> {
                // Opens the details screen for the tapped book of the current page.
                mAdapter?.data?.get(position)?.let {
                    DeliveryBookDetailsActivity.startActivity(this, it)
                }
            }
            is DeliveryBagBookAdapter -> {
                // The row is read before removal so the view model receives the entry being
                // dropped.
                val bookRoom = adapter.getItem(position)
                (localData as ArrayList<DeliveryBookRoom>).removeAt(position)
                adapter.removeAt(position)
                viewModel.remove(bookRoom)
                mViewBinding.applyList.text =
                    getString(R.string.apply_list) + '(' + (localData?.size ?: 0) + ')'
                // The popup redraws only while it is on screen. A closed popup is rebuilt from
                // localData when it next opens.
                mDeliveryBookPopWindow?.let {
                    if (it.isShowing) {
                        it.upAll()
                    }
                }
            }
        }
    }

    override fun setPageData(onePage: Boolean, list: List<*>?) {
        super.setPageData(onePage, list)
        // With an empty list and onePage true, noData is true. With an empty list and onePage
        // false, it is false, as when a later page returns nothing.
        val noData = list.isNullOrEmpty() && (list.isNullOrEmpty().not() || onePage)
        mViewBinding.let {
            ViewUtils.setGone(noData, it.clNoData)
            // True when the page has items, or when an empty page arrives with onePage false.
            ViewUtils.setGone(
                (list.isNullOrEmpty().not() || (list.isNullOrEmpty() && onePage.not())),
                it.recyclerView
            )
        }
    }

    override fun getRecyclerView(): RecyclerView {
        return mViewBinding.recyclerView
    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout? {
        return null
    }

    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout {
        return mViewBinding.refreshLayout
    }

    override fun getArgs(): Array<String> {
        // Order is library id, then search text, as the view model reads them. A null becomes an
        // empty string.
        return arrayOf(mUserHelper.deliveryBookLibraryId ?: "", searchContent ?: "")
    }

    override fun refresh() {
        searchContent = mViewBinding.editText.text.toString().trim()
        // The library is checked before the search text. The spinner is stopped by hand because no
        // load starts in either failing case.
        if (mUserHelper.deliveryBookLibraryId.isNullOrBlank()) {
            RxToast.warning(this, getString(R.string.please_fill_library))
            getSwipeRefreshLayout().isRefreshing = false
        } else if (searchContent.isNullOrBlank()) {
            RxToast.warning(this, getString(R.string.please_fill_search_content))
            getSwipeRefreshLayout().isRefreshing = false
        } else {
            super.refresh()
        }
    }

    override fun init() {
        super.init()
        mViewBinding.libraryName.text = mUserHelper.deliveryBookLibraryName ?: ""
        mViewBinding.rlChooseALibrary.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Blocks repeat taps for 500 ms. The posted runnable turns clicks back on.
                mViewBinding.rlChooseALibrary.isClickable = false
                mViewBinding.rlChooseALibrary.postDelayed(object : Runnable{
                    override fun run() {
                        mViewBinding.rlChooseALibrary.isClickable = true
                    }
                }, 500)
                // The first tap loads libraries and the observer shows the picker. Later taps show
                // the cached picker.
                if (optionsPickerView == null) {
                    viewModel.getLibraryList()
                } else {
                    optionsPickerView?.show()
                }
            }
        })
        // Only the keyboard's search action starts a refresh and hides the keyboard. Returning
        // true consumes that event.
        mViewBinding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSwipeRefreshLayout().autoRefresh()
                IMEUtils.hideSoftInput(mViewBinding.editText)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        mViewBinding.applyList.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mViewBinding.applyList.isClickable = false
                mViewBinding.applyList.postDelayed(object : Runnable{
                    override fun run() {
                        mViewBinding.applyList.isClickable = true
                    }
                }, 500)
                // A new popup is built on each tap from the current localData, so it shows the
                // latest bag rows.
                mDeliveryBookPopWindow = DeliveryBookPopWindow(
                    this@DeliveryHomeActivity, mViewBinding.bottomView,
                    this@DeliveryHomeActivity, localData as MutableList<DeliveryBookRoom>?
                )
                mDeliveryBookPopWindow?.show()
            }
        })
        mViewBinding.submit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mViewBinding.submit.isClickable = false
                mViewBinding.submit.postDelayed(object : Runnable{
                    override fun run() {
                        mViewBinding.submit.isClickable = true
                    }
                }, 500)
                // Same 500 ms tap guard, then opens the apply list screen.
                startActivity(this@DeliveryHomeActivity, DeliveryApplyListActivity::class.java)
            }
        })
        mViewBinding.recordApplyDelivery.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mViewBinding.recordApplyDelivery.isClickable = false
                mViewBinding.recordApplyDelivery.postDelayed(object : Runnable{
                    override fun run() {
                        mViewBinding.recordApplyDelivery.isClickable = true
                    }
                }, 500)
                // Same 500 ms tap guard, then opens the delivery record screen.
                startActivity(this@DeliveryHomeActivity, RecordApplyDeliveryActivity::class.java)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads the bag on every resume, so the count stays current after returning from other
        // screens.
        viewModel.getLocalData()
    }

    override fun getTitleSting(): String {
        return getString(R.string.lib_book_send)
    }

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // If no library list has loaded, the selection is ignored. Otherwise the chosen name and
        // id are stored for getArgs and refresh.
        arrayList?.let {
            mViewBinding.libraryName.text = it[options1].name
            mUserHelper.deliveryBookLibraryName = it[options1].name
            mUserHelper.deliveryBookLibraryId = it[options1].id
        }
    }
}
