/*
 * Lists reservations for one pager tab and handles three buttons on each row: cancel, details and
 * take book. Cancel asks for confirmation, keeps the entity in cancelData and calls the view
 * model. The cancelAppointmentResult observer later finds that entity's current index and removes
 * the row. Details launches a screen with the entity as an extra, and a RESULT_OK result removes
 * the row at the stored position.
 */
package com.rallemex.usharegobook.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.ReservationCenterDetailsActivity
import com.rallemex.usharegobook.adapter.ReservationCenterAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.domain.ReservationCenterEntity
import com.rallemex.usharegobook.model.ReservationCenterViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class ReservationCenterFragment :
    BaseListFragment<ReservationCenterViewModel, ReservationCenterAdapter, ReservationCenterEntity>(),
    CommonsStartActivityMethods {
    /**
     * lateinit: init assigns it before super.init, and reading it before that assignment throws,
     * so getArgs must not run earlier.
     */
    private lateinit var arg: String
    private var position = -1
    /**
     * The entity is kept instead of an index, so the row is found again with indexOf, which relies
     * on the entity's equals.
     */
    private var cancelData: ReservationCenterEntity? = null

    override fun getArgs(): Array<String> {
        return arrayOf(arg)
    }

    override fun init() {
        arg = arguments?.getString(ViewPagerAdapter.KYE) ?: ""
        super.init()
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        // A successful cancel removes the row whose cancel was last confirmed.
        viewModel.cancelAppointmentResult.observe(this) {
            if (it) {
                // -1 when no cancel was confirmed or the entity is no longer in the list, and then
                // nothing is removed.
                val index = cancelData?.let { d -> mAdapter?.data?.indexOf(d) } ?: -1
                if (index != -1) mAdapter?.removeAt(index)
            }
        }
    }

    override fun getChildClickViewIds(): IntArray {
        // Ids handed to the base class for child clicks; each one has its own branch in
        // onItemChildClick.
        return intArrayOf(R.id.cancel_appointment, R.id.see_details, R.id.take_book)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Stored before the null check. The details result removes the row at this index.
        this.position = position
        val data = mAdapter?.data?.get(position) ?: return
        when (view.id) {
            R.id.cancel_appointment -> CommonDialog(
                requireActivity(),
                getString(R.string.you_sure_you_want_to_delete_it)
            ) {
                if (it) {
                    cancelData = data
                    // Null guids are sent as empty strings, and "unmake" is passed as the action.
                    viewModel.cancelAppointment(
                        data.book_guid ?: "",
                        data.make_guid ?: "",
                        "unmake"
                    )
                }
            }.show()
            R.id.see_details -> {
                val intent =
                    Intent(requireActivity(), ReservationCenterDetailsActivity::class.java)
                // putExtra only accepts the entity if ReservationCenterEntity is Parcelable or
                // Serializable.
                intent.putExtra("data", data)
                launcher.launch(intent)
            }
            // Taking a book only shows an info toast that tells the user to scan the code to open
            // the cabinet.
            R.id.take_book -> RxToast.info(requireContext(), "请扫码开柜取书")
        }

    }

    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && position != -1)
                mAdapter?.removeAt(position)

        }
}
