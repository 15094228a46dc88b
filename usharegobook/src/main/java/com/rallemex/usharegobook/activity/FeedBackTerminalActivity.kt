/*
 * Collects a terminal feedback report made of a description of at least 10 characters, a terminal
 * chosen from a picker and up to four pictures, then hands it to FeedBackTerminalViewModel.
 * Tapping the terminal field asks the view model for terminals at the user's latitude and
 * longitude. listResult then builds the picker, and onOptionsSelect stores the chosen stack_number
 * in serialNumber. The adapter's data list holds picture paths plus a trailing null that stands
 * for the add-picture cell. On submit the pictures are compressed with Luban and uploaded with
 * sendPic; the resulting sendUrlResult feeds submit, and a true feedResult closes the screen.
 */
package com.rallemex.usharegobook.activity

import android.Manifest
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.FeedBackAdapter
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.commonsmethods.CommonsGalleryMethods
import com.rallemex.usharegobook.commonsmethods.CommonsLubanMethods
import com.rallemex.usharegobook.commonsmethods.CommonsOptionsPickerMethods
import com.rallemex.usharegobook.databinding.ActivityFeedBackTerminalBinding
import com.rallemex.usharegobook.domain.TerminalEntity
import com.rallemex.usharegobook.model.FeedBackTerminalViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkPermissions
import com.rallemex.usharegobook.view.PicturePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import top.zibin.luban.OnCompressListener

class FeedBackTerminalActivity :
    BaseActivity<FeedBackTerminalViewModel>(), CommonsOptionsPickerMethods, CommonsLubanMethods,
    CommonsGalleryMethods {
    override fun getTitleSting(): String =
        getString(R.string.feedback_terminal)
    override val mViewBinding: ActivityFeedBackTerminalBinding by lazy {
        ActivityFeedBackTerminalBinding.inflate(layoutInflater)
    }
    /**
     * Set from the intent's "data" extra in init and sent unchanged with every feedback, so init
     * must run before submit.
     */
    lateinit var address: String
    var mAdapter: FeedBackAdapter? = null
    var serialNumber: String? = null
    /**
     * Same order as the picker rows, so a picker index maps straight to an entity here.
     */
    var terminals: ArrayList<TerminalEntity>? = null
    var optionsPickerView: OptionsPickerView<String>? = null
    /**
     * Compressed files gathered by the Luban callbacks; cleared before each compression run.
     */
    val fiels = ArrayList<File>()

    override fun initMutableLiveDataObserve() {
        viewModel.listResult.observe(this) {
            terminals = it as ArrayList<TerminalEntity>
            val list = ArrayList<String>()
            it.forEach { entity ->
                list.add("${entity.name} ${entity.stack_number}")
            }
            // The picker is kept, so later taps on the terminal field show it again instead of
            // reloading the list.
            optionsPickerView = getOptionsPicker(this, this, list)
            optionsPickerView?.show()
        }
        viewModel.sendUrlResult.observe(this) {
            // The uploaded pictures' URL goes straight into the feedback request.
            submit(it)
        }
        viewModel.feedResult.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the camera and Luban temporary files created while this screen was open.
        deletePhotoCacheFile(this)
        deleteLuBanCacheFile(this)
    }

    /**
     * The default empty url is what gets sent when no picture is attached.
     */
    private fun submit(url: String = "") = viewModel.feedBackTerminal(
        mViewBinding.editText.text.toString(),
        url,
        address,
        serialNumber ?: ""
    )

    override fun init() {
        address = intent.getStringExtra("data") ?: ""
        mViewBinding.terminalName.setOnClickListener { view ->
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500)
            if (optionsPickerView == null)
                viewModel.getCaseList(
                    mUserHelper.getLatitude(),
                    mUserHelper.getLongitude()
                )
            else optionsPickerView?.show()
        }
        if (mAdapter == null) {
            mAdapter = FeedBackAdapter()
            initRecyclerView(this, mViewBinding.recyclerView, mAdapter!!, 3)
            mAdapter.setChildClickViewIds(this, R.id.image_view, R.id.delete, R.id.fill_picture)
        }
        mAdapter!!.data.add(null)  //添加末尾条目
        mAdapter!!.notifyItemInserted(0)
        mViewBinding.submit.setOnClickListener { view ->
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500)
            if (checkData()) {
                if (mAdapter?.data.isNullOrEmpty()) submit()
                else {
                    // Only the picked pictures, without the trailing "add" placeholder
                    val files = ArrayList<String?>()
                    files.addAll(mAdapter!!.data)
                    files.removeAll { it == null }
                    // Only the placeholder was present, so there is nothing to upload.
                    if (files.isEmpty()) submit()
                    else {
                        fiels.clear()
                        lubanDo(this, files.filterNotNull(), object : OnCompressListener {
                            override fun onStart() {
                                commonLoadingDialog.show()
                            }

                            override fun onSuccess(file: File?) {
                                // A null result is routed to the same toast-and-dismiss path as a
                                // compression error.
                                if (file == null) {
                                    onError(null)
                                } else {
                                    fiels.add(file)
                                    // Luban reports each file separately, so the upload waits
                                    // until every picked file has produced a result. With three
                                    // pictures, sendPic runs on the third onSuccess.
                                    if (fiels.size == files.size) {
                                        commonLoadingDialog.dismiss()
                                        viewModel.sendPic(fiels)
                                    }
                                }

                            }

                            override fun onError(e: Throwable?) {
                                RxToast.error(
                                    this@FeedBackTerminalActivity,
                                    getString(R.string.image_processing_error)
                                )
                                commonLoadingDialog.dismiss()
                            }
                        })
                    }
                }
            }
        }
    }

    private fun checkData(): Boolean {
        var b = true
        // The checks run in order, so only one group of views shakes. A 9-character description
        // fails here even when no terminal is chosen.
        if (mViewBinding.editText.text.toString().length < 10) {
            b = false
            ViewUtils.setViewShake(
                mViewBinding.editText, mViewBinding.txtContent,
                mViewBinding.view2, mViewBinding.view3
            )
        } else if (serialNumber.isNullOrBlank()) {
            b = false
            ViewUtils.setViewShake(
                mViewBinding.txtFillTerminal,
                mViewBinding.view,
                mViewBinding.view5,
                mViewBinding.terminalName,
                mViewBinding.view1
            )
        }
        return b
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // This is null when the tapped cell is the add-picture placeholder.
        val item = mAdapter?.data?.get(position)
        when (view.id) {
            R.id.fill_picture -> checkPermissions(
                this,
                launcher,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            R.id.image_view -> PicturePopupWindow(this, item).show()
            R.id.delete -> {
                mAdapter?.removeAt(position)
                // The list can hold four pictures with no placeholder. After deleting one there,
                // the last item is a picture, so a null is appended. For example [a,b,c,d] becomes
                // [a,b,c,null].
                if (mAdapter?.data?.get((mAdapter?.data?.size ?: 1) - 1) != null) {
                    mAdapter?.data?.add(null)
                    mAdapter?.notifyItemInserted((mAdapter?.data?.size ?: 1) - 1)
                }
            }
            else -> {}
        }

    }

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // options1 is the selected picker row, which matches the index in terminals.
        val terminal = terminals?.get(options1)
        serialNumber = terminal?.stack_number
        mViewBinding.terminalName.text = "${terminal?.name} ${terminal?.stack_number}"
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private var launcher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val readExternalStorageGranted = result[Manifest.permission.READ_EXTERNAL_STORAGE]
                ?: false
            if (readExternalStorageGranted) {
                // Free slots are four minus the pictures already picked. For example [a,b,null]
                // gives 2.
                val i = mAdapter!!.data.let {
                    var j = 4
                    it.forEach { s ->
                        if (s != null) j--
                    }
                    j
                }
                // The camera flag only reflects whether CAMERA was granted; gallery picking
                // proceeds either way.
                openGalleryPick(
                    this, result[Manifest.permission.CAMERA] ?: false,
                    maxCount = i
                ) { data ->
                    if (!data.isNullOrEmpty()) {
                        val list = ArrayList<String?>()
                        list.addAll(mAdapter!!.data)
                        list.addAll(data)
                        // Existing pictures and new picks are merged and the placeholder is
                        // dropped. It is re-added only while there is still room. For example,
                        // [a,null] plus [b,c,d] gives [a,b,c,d] with no add cell.
                        list.removeAll { it == null }
                        if (list.size < 4)
                            list.add(null)
                        mAdapter?.adapterUpData(list)
                    }
                }
            } else {
                if (Constant.isTencent()) mUserHelper.checkSelfPermission = false
                val message = getString(R.string.permission_application_failed)
                RxToast.warning(this, message)
            }
        }
}
