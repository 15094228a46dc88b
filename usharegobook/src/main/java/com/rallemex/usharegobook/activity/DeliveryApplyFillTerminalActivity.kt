/*
 * Lets the user pick a delivery terminal near their current location and returns it to the caller.
 * On start, and on tapping the address line, it asks for location permission; a grant starts
 * location in the view model. A successful locationResult sets isLocation, shows the address and
 * auto-refreshes the list, and refresh puts the trimmed search text into getArgs. Tapping a row's
 * submit view returns that TerminalEntity under "data" with RESULT_OK.
 */
package com.rallemex.usharegobook.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.TerminalAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.databinding.ActivityDeliveryApplyFillTerminalAcitivityBinding
import com.rallemex.usharegobook.domain.TerminalEntity
import com.rallemex.usharegobook.model.DeliveryApplyFillTerminalViewModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.checkPermissions
import com.rallemex.usharegobook.util.setThrottleListener
import com.chad.library.adapter.base.BaseQuickAdapter

class DeliveryApplyFillTerminalActivity :
    BaseListActivity<DeliveryApplyFillTerminalViewModel, TerminalAdapter, TerminalEntity>() {
    private val binding: ActivityDeliveryApplyFillTerminalAcitivityBinding by lazy {
        ActivityDeliveryApplyFillTerminalAcitivityBinding.inflate(layoutInflater)
    }

    var searchContent = ""

    var isLocation = false

    /**
     * 开启定位权限
     */
    private val mPermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // Either fine or coarse location is enough; the comparison with true also covers a
        // permission missing from the result map.
        if (it[Manifest.permission.ACCESS_FINE_LOCATION] == true || it[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
            commonLoadingDialog.show()
            viewModel.startLocation()
        } else {
            // When denied, the Tencent build also clears mUserHelper.checkSelfPermission before
            // warning the user.
            if (Constant.isTencent()) {
                mUserHelper.checkSelfPermission = false
            }
            RxToast.warning(this, getString(R.string.have_no_location_permission) + ",我们需要确定您的位置进行配送")
        }
    }

    override fun getTitleSting() = getString(R.string.please_fill_delivery_address)

    /**
     * False here, so the first list load comes from the autoRefresh that follows a successful
     * location.
     */
    override val requestNow = false

    override val mViewBinding get() = binding

    override fun getConstraintStatusLayout() = binding.statusView

    override fun getRecyclerView() = binding.recyclerView

    override fun getSwipeRefreshLayout() = binding.refreshLayout

    /**
     * Reads searchContent as last stored by refresh, so a search only takes effect through a
     * refresh.
     */
    override fun getArgs(): Array<String> = arrayOf(searchContent)

    override fun getChildClickViewIds() = intArrayOf(R.id.submit)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // If the adapter or its data is null, nothing is returned and the activity stays open.
        val itemTemp = mAdapter?.data?.get(position)
        itemTemp?.let {
            val intent = Intent()
            intent.putExtra("data", it)
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    override fun refresh() {
        // No list is requested before a location is known; the refresh spinner is stopped so it
        // does not hang.
        if (!isLocation) {
            getSwipeRefreshLayout().isRefreshing = false
            RxToast.warning(this, getString(R.string.have_no_location_permission))
            return
        }
        // Trimmed before super.refresh so getArgs sees it, e.g. "  abc " is sent as "abc".
        searchContent = binding.editText.text.toString().trim()
        super.refresh()
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        viewModel.locationResult.observe(this) {
            commonLoadingDialog.dismiss()
            // A null result means location failed; isLocation keeps its earlier value.
            if (it == null) {
                RxToast.warning(this, getString(R.string.location_fail))
            } else {
                isLocation = true
                binding.userAddress.text = "当前位置：${it.address}"
                getSwipeRefreshLayout().autoRefresh()
            }
        }
    }

    override fun init() {
        super.init()
        // Permission is requested at startup and again from the address tap, which lets a denied
        // user retry.
        this.checkPermissions(
            mPermissions,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        binding.userAddress.setThrottleListener {
            this.checkPermissions(
                mPermissions,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
        // Only the keyboard search action is consumed; other actions return false and keep default
        // handling.
        binding.editText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSwipeRefreshLayout().autoRefresh()
                IMEUtils.hideSoftInput(binding.editText)
                return@setOnEditorActionListener true
            }
            false
        }
    }

}
