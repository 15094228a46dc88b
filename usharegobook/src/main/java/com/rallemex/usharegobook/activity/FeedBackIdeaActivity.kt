/*
 * Runs a feedback screen where the user writes text and may attach up to four pictures. A grid
 * adapter holds picture paths, with a trailing null item serving as the add-picture slot. Picking,
 * previewing and deleting pictures go through child-click handling, and picking first requests
 * camera and storage permissions. On submit, attached pictures are compressed into fiels, and once
 * every compressed file has arrived the view model uploads them. The string posted back on
 * sendUrlResult is then sent as the url together with the text, and a true feedback result closes
 * the screen.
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
import com.rallemex.usharegobook.databinding.ActivityFeedBackIdeaBinding
import com.rallemex.usharegobook.model.FeedBackIdeaViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkPermissions
import com.rallemex.usharegobook.view.PicturePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import top.zibin.luban.OnCompressListener

class FeedBackIdeaActivity : BaseActivity<FeedBackIdeaViewModel>(), CommonsLubanMethods,
    CommonsGalleryMethods {
    override val mViewBinding: ActivityFeedBackIdeaBinding by lazy {
        ActivityFeedBackIdeaBinding.inflate(layoutInflater)
    }
    private var mAdapter: FeedBackAdapter? = null

    /**
     * The gallery opens only when storage access is granted, and the camera grant decides the
     * boolean passed on. The pick limit is four minus the real pictures, so for data [a, b, null]
     * it is 2.
     */
    private var launcher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it[Manifest.permission.READ_EXTERNAL_STORAGE] == true) {
                // Free picture slots left out of four; null items are the add-picture placeholder
                val size = 4 - mAdapter!!.data.count { item ->
                    item != null
                }
                openGalleryPick(
                    this,
                    it[Manifest.permission.CAMERA] == true,
                    size
                ) { list ->
                    if (!list.isNullOrEmpty()) {
                        // Existing items and new picks are merged and every null is dropped, then
                        // a single placeholder is appended only while fewer than four pictures
                        // remain. For example, three existing plus one pick gives four, so a full
                        // grid shows no add slot.
                        val mutableList = mutableListOf<String?>()
                        mutableList.addAll(mAdapter!!.data)
                        mutableList.addAll(list)
                        mutableList.removeIf { item -> item == null }
                        if (mutableList.size < 4) {
                            mutableList.add(null)
                        }
                        mAdapter?.adapterUpData(mutableList)
                    }
                }
            } else {
                // On denial, builds where isTencent is true also clear the helper's
                // checkSelfPermission flag before the warning.
                if (Constant.isTencent()) {
                    mUserHelper.checkSelfPermission = false
                }
                RxToast.warning(this, getString(R.string.permission_application_failed))
            }
        }

    override fun getTitleSting(): String =
        getString(R.string.feedback_idea)

    override fun init() {
        if (mAdapter == null) {
            mAdapter = FeedBackAdapter()
            initRecyclerView(this, mViewBinding.recyclerView, mAdapter!!, 3)
            mAdapter.setChildClickViewIds(
                this,
                R.id.image_view,
                R.id.delete,
                R.id.fill_picture
            )
        }
        // The add-picture placeholder is appended after the adapter setup.
        mAdapter?.data?.add(null)
        mAdapter?.notifyItemInserted(0)
        val submit = mViewBinding.submit
        submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clicks are disabled for 500 ms to absorb double taps.
                submit.isClickable = false
                submit.postDelayed({ submit.isClickable = true }, 500)
                if (checkData()) {
                    // An empty list, or one holding only the placeholder, submits the text with
                    // the default empty url.
                    if (mAdapter?.data.isNullOrEmpty()) {
                        submit()
                    } else {
                        val list = mutableListOf<String?>()
                        list.addAll(mAdapter?.data!!)
                        list.removeIf { it == null }
                        if (list.isEmpty()) {
                            submit()
                        } else {
                            // fiels is emptied so files from an earlier attempt do not count
                            // toward this one's total.
                            fiels.clear()
                            @Suppress("UNCHECKED_CAST")
                            lubanDo(this@FeedBackIdeaActivity, list as List<String>, object : OnCompressListener {
                                override fun onStart() {
                                    commonLoadingDialog.show()
                                }

                                override fun onSuccess(file: File?) {
                                    // A null file is handled like a compression error, and fiels
                                    // then stays short of list.size, so sendPic is not called for
                                    // this attempt.
                                    if (file == null) {
                                        onError(null)
                                        return
                                    }
                                    fiels.add(file)
                                    // Compression reports files one at a time, so uploading waits
                                    // until the count matches the number of pictures sent in.
                                    if (fiels.size == list.size) {
                                        commonLoadingDialog.dismiss()
                                        viewModel.sendPic(fiels)
                                    }
                                }

                                override fun onError(e: Throwable?) {
                                    RxToast.error(
                                        this@FeedBackIdeaActivity,
                                        getString(R.string.image_processing_error)
                                    )
                                    commonLoadingDialog.dismiss()
                                }

                            })
                        }
                    }

                }
            }
        })
    }

    /**
     * url defaults to an empty string for feedback without pictures.
     */
    private fun submit(url: String = "") {
        viewModel.feedBackIdea(mViewBinding.editText.text.toString(), url)
    }

    private fun checkData(): Boolean {
        // Text shorter than ten characters shakes the input views and blocks submission.
        if (mViewBinding.editText.text.toString().length < 10) {
            ViewUtils.setViewShake(
                mViewBinding.editText,
                mViewBinding.txtContent,
                mViewBinding.view2,
                mViewBinding.view3
            )
            return false
        }
        return true
    }

    /**
     * Collects compressed files across the onSuccess callbacks of one submit attempt.
     */
    val fiels: ArrayList<File> = ArrayList()
    override fun initMutableLiveDataObserve() {
        // The upload result triggers the second step, sending the text with the returned string.
        viewModel.sendUrlResult.observe(this) {
            submit(it)
        }
        viewModel.feedResult.observe(this) { result ->
            if (result)
                finish()
        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The item is read before any removal. For image_view it is the path shown in the popup.
        val data = mAdapter?.data?.get(position)
        when (view.id) {
            R.id.delete -> {
                mAdapter?.removeAt(position)
                // A non-null last item means the placeholder is missing, so add it back
                val lastItem = if (mAdapter?.data?.get(mAdapter?.data?.size?.minus(1) ?: 0) == null) {
                    false
                } else {
                    true
                }
                if (lastItem) {
                    mAdapter?.data?.add(null)
                    mAdapter?.apply {
                        notifyItemInserted(this.data.size - 1)
                    }
                }
            }
            R.id.image_view -> PicturePopupWindow(this, data).show()

            R.id.fill_picture -> checkPermissions(
                this,
                launcher,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

        }
    }

    /**
     * Temporary photo and compression cache files are deleted when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        deletePhotoCacheFile(this)
        deleteLuBanCacheFile(this)
    }

}
