/*
 * Lets the user pick a library from a searchable list, then opens one of two card-application
 * screens for that library. Library data arrives through the view model's libData; the first
 * delivery builds the adapter, and every delivery resets the selection to the first row.
 * Submitting sends the selected library's id to getCertificate. The mApplyCardInfoByLib result is
 * then combined with the selected library and phone number in the shared
 * mApplyCardInfoAlreadyEntity and passed on. The screen closes itself once either follow-up screen
 * reports success.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.LibraryAdapter
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityApplyCardAgreementBinding
import com.rallemex.usharegobook.domain.ApplyCardInfoAlreadyEntity
import com.rallemex.usharegobook.domain.ApplyCardInfoNeedEntity
import com.rallemex.usharegobook.domain.LibraryEntity
import com.rallemex.usharegobook.model.ApplyCardAgreementViewModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.setThrottleListener
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class ApplyCardAgreementActivity : BaseActivity<ApplyCardAgreementViewModel>() {

    override val mViewBinding: ActivityApplyCardAgreementBinding by lazy {
        ActivityApplyCardAgreementBinding.inflate(layoutInflater)
    }
    var adapter: LibraryAdapter? = null
    /**
     * Index into the adapter's currently shown list, not into data, so after a search position 0
     * is the first match; it is -1 until the first list arrives.
     */
    var selectLibrary = -1
    /**
     * Both follow-up screens are launched through this; only RESULT_OK closes this screen too, and
     * any other result leaves it open for another choice.
     */
    private val launcherStart =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                finish()
            }
        }
    override fun initMutableLiveDataObserve() {
        viewModel.libData.observe(this) {
            data = it
            if (adapter == null) {
                adapter = LibraryAdapter()
                initRecyclerView(this, mViewBinding.recyclerView, adapter)
                adapter.setChildClickViewIds(this, R.id.all_view)
            }
            adapter?.setList(it)
            selectLibrary(0)
        }
        // The library id and name are read from the current selection at the moment the result
        // arrives, not when submit was pressed.
        viewModel.mApplyCardInfoByLib.observe(this) {
            mApplyCardInfoNeedEntity = it
            mApplyCardInfoAlreadyEntity.apply {
                lib_id = adapter?.getItem(selectLibrary)?.id ?: ""
                libName = adapter?.getItem(selectLibrary)?.name ?: ""
            }
            when {
                // This branch must come before the next one, because the next condition also holds
                // whenever this one does; with a null result or a blank library id, no screen
                // opens.
                mApplyCardInfoNeedEntity != null && !mApplyCardInfoAlreadyEntity.lib_id.isNullOrBlank() && mApplyCardInfoNeedEntity?.fill_data?.contains(3) == true -> ApplyPictureCardActivity.start(
                    this,
                    mApplyCardInfoNeedEntity!!,
                    mApplyCardInfoAlreadyEntity,
                    launcherStart
                )
                mApplyCardInfoNeedEntity != null && !mApplyCardInfoAlreadyEntity.lib_id.isNullOrBlank() -> ApplyCardMustInfoActivity.start(
                    this,
                    mApplyCardInfoNeedEntity!!,
                    mApplyCardInfoAlreadyEntity,
                    launcherStart
                )
            }
        }
    }

    var data: List<LibraryEntity>? = null

    /**
     * The position is stored even when no item exists there; the label changes only when an item
     * is present.
     */
    private fun selectLibrary(position: Int) {
        selectLibrary = position
        adapter?.getItem(position)?.let {
            mViewBinding.selectLibrary.text = it.name ?: ""
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        if (view.id == R.id.all_view) {
            // Keeps the adapter's highlighted row in step with the stored selection.
            this.adapter?.position = position
            selectLibrary(position)
        }
    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout = mViewBinding.statusView

    override fun init() {
        mViewBinding.allTitleBar.setViewMarginTopBarHeight(this)
        // The phone number is set once here, before any submission can read the entity.
        mApplyCardInfoAlreadyEntity.tel = mUserHelper.useAccount
        viewModel.getLibInfo()
        // Taps within 500 ms are throttled; an empty id is sent when no item is selected.
        mViewBinding.submit.setThrottleListener(500) {
            viewModel.getCertificate(adapter?.getItem(selectLibrary)?.id ?: "")
        }
        mViewBinding.negative.setThrottleListener(500) {
            finish()
        }
        mViewBinding.editText.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                IMEUtils.hideSoftInput(mViewBinding.editText)
                adapter?.let {
                    // An empty query restores the full list and selects its first row.
                    if (mViewBinding.editText.text.toString() == "") {
                        it.setList(data)
                        selectLibrary(0)
                    } else {
                        val arrayList = mutableListOf<LibraryEntity>()
                        // Case-sensitive substring match on the name; entries with a null name
                        // never match.
                        data?.forEach { libraryEntity ->
                            if (libraryEntity.name?.contains(
                                    mViewBinding.editText.text.toString(),
                                ) == true
                            ) {
                                arrayList.add(libraryEntity)
                            }
                        }
                        // When nothing matches, the current list and selection stay as they were.
                        if (arrayList.isEmpty()) {
                            RxToast.info(this, "当前搜索无结果")
                        } else {
                            it.setList(arrayList)
                            selectLibrary(0)
                        }
                    }
                    // The field is cleared after every search, so it never shows the active
                    // filter.
                    mViewBinding.editText.setText("")
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Re-fetching goes through the libData observer, which also resets the selection to the first
     * row.
     */
    override fun refresh() {
        viewModel.getLibInfo()
    }

    override fun getTitleSting(): String = getString(R.string.handling_instructions)

    /**
     * A single instance is reused across submissions and handed to whichever follow-up screen
     * opens.
     */
    val mApplyCardInfoAlreadyEntity = ApplyCardInfoAlreadyEntity()

    var mApplyCardInfoNeedEntity: ApplyCardInfoNeedEntity? = null
}
