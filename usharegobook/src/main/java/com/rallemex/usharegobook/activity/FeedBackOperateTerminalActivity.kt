/*
 * A feedback screen where the user writes a problem description and can attach up to four images
 * from the gallery or camera. A grid adapter shows the chosen image paths, and a null entry in its
 * data stands for the "add picture" slot. On submit, the text must be at least ten characters
 * long. Any attached images are compressed and the files are passed to viewModel.sendPic. The
 * string that viewModel.sendUrlResult then emits is sent as the url to bookCaseFeedback, and the
 * screen closes when feedResult reports true.
 */
package com.rallemex.usharegobook.activity

import android.Manifest
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.FeedBackAdapter
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.commonsmethods.CommonsGalleryMethods
import com.rallemex.usharegobook.commonsmethods.CommonsLubanMethods
import com.rallemex.usharegobook.databinding.ActivityFeedBackOperateTerminalBinding
import com.rallemex.usharegobook.model.FeedBackOperateTerminalViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkPermissions
import com.rallemex.usharegobook.view.PicturePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import top.zibin.luban.OnCompressListener

//反馈操作终端界面
class FeedBackOperateTerminalActivity :
    BaseActivity<FeedBackOperateTerminalViewModel>(),
    CommonsLubanMethods, CommonsGalleryMethods {
    /**
     * Read from the "id" intent extra in init, falling back to an empty string, and passed as the
     * last argument of bookCaseFeedback.
     */
    lateinit var id: String
    /**
     * Holds image paths in display order; a null element marks the add-picture cell.
     */
    var mAdapter: FeedBackAdapter? = null
    /**
     * Collects the compressed files of one submit run; it is cleared before each run, and its size
     * is compared against the number of images to detect completion.
     */
    val fiels: ArrayList<File> = arrayListOf()

    override val mViewBinding: ActivityFeedBackOperateTerminalBinding by lazy {
        ActivityFeedBackOperateTerminalBinding.inflate(layoutInflater)
    }

    private val launcher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Gallery picking proceeds only when storage read is granted; the camera grant only
            // decides whether the camera option is offered. maxCount counts the non-null paths, so
            // data [a, b, null] allows 4 - 2 = 2 more picks.
            if (it[Manifest.permission.READ_EXTERNAL_STORAGE] == true) {
                openGalleryPick(
                    this,
                    it[Manifest.permission.CAMERA] == true,
                    maxCount = 4 - mAdapter!!.data.count { path -> path != null }
                ) { paths ->
                    if (paths.isNullOrEmpty().not()) {
                        // Joins the existing data with the new paths, drops every null, and then
                        // appends a single placeholder only while fewer than four images remain,
                        // so a full grid has no add cell.
                        val newData: MutableList<String?> =
                            ArrayList<String?>().apply {
                                addAll(mAdapter!!.data)
                                addAll(paths)
                            }
                        // 去空符号
                        val mutableIterator = newData.iterator()
                        while (mutableIterator.hasNext()) {
                            val next = mutableIterator.next()
                            if (next == null) mutableIterator.remove()
                        }
                        if (newData.size < 4) {
                            newData.add(null)
                        }
                        mAdapter?.let { it.adapterUpData(newData) }
                    }
                }
            } else {
                // On the isTencent build, a denial also stores a flag through mUserHelper before
                // the warning toast is shown.
                if (Constant.isTencent()) {
                    mUserHelper.setCheckSelfPermission(false)
                }
                RxToast.warning(
                    this,
                    getString(R.string.permission_application_failed)
                )
            }
        }

    override fun getTitleSting(): String =
        getString(R.string.feedback_problem)

    override fun initMutableLiveDataObserve() {
        // Runs once the picture step yields its string, which completes the submission by using it
        // as the url.
        viewModel.sendUrlResult.observe(this) {
            submit(it)
        }
        viewModel.feedResult.observe(this) {
            // Only a true result closes the screen; false leaves the form open so the user can
            // retry.
            if (it) finish()
        }
    }

    override fun init() {
        id = intent.getStringExtra("id") ?: ""
        if (mAdapter == null) {
            mAdapter = FeedBackAdapter()
            initRecyclerView(
                this, mViewBinding.recyclerView, mAdapter!!, 3
            )
            mAdapter.setChildClickViewIds(
                this, R.id.image_view, R.id.delete, R.id.fill_picture
            )
        }
        // Seeds the grid with the add-picture placeholder so the user can start picking.
        mAdapter?.data?.add(null)
        mAdapter?.notifyItemInserted(0)
        mViewBinding.submit.run {
            setOnClickListener {
                // Disables the button for 500 ms to absorb rapid repeated taps.
                it.isClickable = false
                postDelayed({ it.isClickable = true }, 500)
                if (checkData()) {
                    if (!mAdapter?.data.isNullOrEmpty()) {
                        val strings: MutableList<String?> = arrayListOf()
                        strings.addAll(mAdapter!!.data)
                        val mutableIterator = strings.iterator()
                        while (mutableIterator.hasNext()) {
                            val next = mutableIterator.next()
                            if (next == null) mutableIterator.remove()
                        }
                        // If only the placeholder is present, nothing needs compressing, so the
                        // feedback is sent with an empty url.
                        if (strings.isEmpty()) submit()
                        else {
                            fiels.clear()
                            lubanDo(
                                this@FeedBackOperateTerminalActivity,
                                strings.filterNotNull(),
                                object : OnCompressListener {
                                    override fun onStart() {
                                        commonLoadingDialog.show()
                                    }

                                    override fun onSuccess(file: File?) {
                                        if (file == null) {
                                            onError(null)
                                        } else {
                                            fiels.add(file)
                                            // strings has its nulls removed, so its size equals
                                            // the number of files handed to lubanDo, and sendPic
                                            // runs once the last success arrives. After any error
                                            // the count never matches, so nothing is sent.
                                            if (fiels.size == strings.size) {
                                                commonLoadingDialog.dismiss()
                                                viewModel.sendPic(fiels)
                                            }
                                        }
                                    }

                                    override fun onError(e: Throwable?) {
                                        RxToast.error(
                                            this@FeedBackOperateTerminalActivity,
                                            getString(R.string.image_processing_error)
                                        )
                                        commonLoadingDialog.dismiss()
                                    }
                                }
                            )
                        }
                    } else {
                        submit()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.deletePhotoCacheFile(this)
        this.deleteLuBanCacheFile(this)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        // Read before any removal, so the value belongs to the tapped cell.
        val string: String? = mAdapter?.data?.get(position)
        when (view.id) {
            R.id.delete -> {
                mAdapter?.removeAt(position)
                // After the removal, a non-null last element means the grid had been full without
                // a placeholder. For example, deleting b from [a, b, c, d] leaves [a, c, d], and a
                // null is appended at index 3.
                val s = if (mAdapter?.data != null) mAdapter!!.data[
                        (if (mAdapter == null) 1 else mAdapter!!.data.size) - 1
                ] else null
                if (s != null) {
                    mAdapter?.data?.add(null)
                    mAdapter?.notifyItemInserted(
                        (if (mAdapter == null) 1 else mAdapter!!.data.size) - 1
                    )
                }
            }
            R.id.image_view -> {
                PicturePopupWindow(this, string).show()
            }
            R.id.fill_picture -> {
                checkPermissions(
                    this, launcher,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
    }

    private fun checkData(): Boolean {
        val boolean: Boolean
        // Shorter text shakes the input and its surrounding views, and submission stops.
        if (mViewBinding.editText.text.toString().length < 10) {
            ViewUtils.setViewShake(
                mViewBinding.editText,
                mViewBinding.txtContent,
                mViewBinding.view2,
                mViewBinding.view3
            )
            boolean = false
        } else {
            boolean = true
        }
        return boolean
    }

    /**
     * The url defaults to an empty string for feedback without images; the fourth argument is
     * always an empty string.
     */
    private fun submit(url: String = "") {
        viewModel.bookCaseFeedback(
            mUserHelper.getUserId(),
            mViewBinding.editText.text.toString(),
            url, "", id
        )
    }
}
