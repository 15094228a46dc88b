/*
 * Shows the books queued locally for delivery, lets the user pick a delivery terminal, and submits
 * a delivery application. init creates the adapter and asks the view model for the local data. The
 * observers registered in initMutableLiveDataObserve fill the list and its count, and close the
 * screen once a submission succeeds, deleting the local data first. Choosing a terminal goes
 * through an activity-result launcher that stores the returned TerminalEntity, and the submit
 * handler needs it before it sends anything.
 */
package com.rallemex.usharegobook.activity

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.DeliveryBookSureAdapter
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityDeliveryApplyListBinding
import com.rallemex.usharegobook.domain.DeliveryBookSend
import com.rallemex.usharegobook.domain.TerminalEntity
import com.rallemex.usharegobook.model.DeliveryApplyViewModel
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.view.CommonDialog
import com.google.gson.Gson

class DeliveryApplyListActivity : BaseActivity<DeliveryApplyViewModel>(), CommonsStartActivityMethods {
    /**
     * Null until init creates it; the submit handler reads its data as the list of books to send.
     */
    var mAdapter: DeliveryBookSureAdapter? = null
    /**
     * Set only from the terminal picker's result; while it is null, submitting shows a warning
     * instead.
     */
    var mTerminalEntity: TerminalEntity? = null
    private val viewBinding: ActivityDeliveryApplyListBinding by lazy {
        ActivityDeliveryApplyListBinding.inflate(layoutInflater)
    }

    override val mViewBinding: ActivityDeliveryApplyListBinding get() {
        return viewBinding
    }


    override fun getTitleSting(): String {
        return getString(R.string.apply_for_delivery)
    }

    override fun initMutableLiveDataObserve() {
        // Each emitted list replaces the adapter contents and the bracketed total, so a list of
        // three books shows a count of 3.
        viewModel.localResult.observe(this) { list ->
            mAdapter.adapterUpData(list)
            mViewBinding.allNumber.text = getString(R.string.all_number_brackets, list.size)
        }
        viewModel.applyDistributionResult.observe(this) {
            // Comparing with true treats null and false alike, so the screen stays open unless the
            // application succeeded.
            if (it == true) {
                viewModel.deleteLocalData()
                finish()
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the result API requires. Any result code other than RESULT_OK leaves the stored
     * terminal and the views unchanged.
     */
    private val mStartActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            mTerminalEntity = data?.getParcelableExtra("data")
            ViewUtils.setGone(false, mViewBinding.txtPleaseFillAddress)
            ViewUtils.setGone(true, mViewBinding.terminalName, mViewBinding.terminalAddress)
            mViewBinding.terminalName.text = mTerminalEntity?.name?.ifNullBack()
            mViewBinding.terminalAddress.text = mTerminalEntity?.address?.ifNullBack()
        }
    }

    override fun init() {
        // The null check keeps the adapter and RecyclerView setup from running twice if init is
        // called again.
        if (mAdapter == null) {
            mAdapter = DeliveryBookSureAdapter()
            initRecyclerView(this, mViewBinding.recyclerView, mAdapter)
        }
        viewModel.getLocalData()

        mViewBinding.clFillAddress.run {
            setOnClickListener {
                // block repeated clicks for 500 ms
                isClickable = false
                postDelayed({ isClickable = true }, 500L)
                mStartActivity.launch(
                    factoryIntent(
                        this@DeliveryApplyListActivity, DeliveryApplyFillTerminalActivity::class.java
                    )
                )
            }
        }
        mViewBinding.submit.run {
            setOnClickListener {
                // block repeated clicks for 500 ms
                isClickable = false
                postDelayed({ isClickable = true }, 500L)
                // The checks run in order: a terminal must be chosen, then at least one book must
                // be listed, and only then is the confirmation dialog shown.
                if (mTerminalEntity == null) {
                    //请填写配送地址
                    RxToast.warning(this@DeliveryApplyListActivity, getString(R.string.please_fill_delivery_address))
                    ViewUtils.setViewShake(mViewBinding.clFillAddress)
                } else if (mAdapter?.data.isNullOrEmpty()) {
                    RxToast.warning(this@DeliveryApplyListActivity, getString(R.string.please_fill_one_book))
                } else {
                    CommonDialog(this@DeliveryApplyListActivity, "您确定要申请配送吗？", listener = { but ->
                        if (but) {
                            // Each adapter item is copied field by field into a new
                            // DeliveryBookSend and added to this list. The list that map returns
                            // is discarded, so map only serves to iterate.
                            val mutableListOf: MutableList<DeliveryBookSend> = ArrayList()
                            mAdapter!!.data.map {
                                DeliveryBookSend().apply {
                                    mutableListOf.add(this)
                                    this.book_name = it.book_name
                                    this.author = it.author
                                    this.price = it.price
                                    this.press = it.press
                                    this.ISBN = it.ISBN
                                    this.pre_time = it.pre_time
                                    this.callno = it.callno
                                    this.barcode = it.barcode
                                    this.address = it.address
                                    this.img = it.img
                                }
                            }
                            // The books go to the view model as one JSON array string. A missing
                            // library id or terminal guid is sent as an empty string.
                            val string = Gson().toJson(mutableListOf).toString()
                            viewModel.applyDistribution(
                                mUserHelper.deliveryBookLibraryId ?: "", mTerminalEntity?.guid ?: "", string
                            )
                        }
                    })
                        .show()
                }

            }
        }
    }
}
