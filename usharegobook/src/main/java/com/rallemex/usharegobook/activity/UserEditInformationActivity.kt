/*
 * Lets the user edit their profile: avatar, nickname, province and city, manifesto and up to 9
 * hobby tags. Each view model result is handled by an observer registered in
 * initMutableLiveDataObserve, while init wires the click handlers and requests the user details. A
 * new avatar is only previewed when picked. On submit it is compressed with Luban and uploaded,
 * and the returned URL then triggers the same submit that is used when the avatar is unchanged.
 * The picked province and city are written straight into userCenterInfoEntity, which submit reads
 * back.
 */
package com.rallemex.usharegobook.activity

import android.Manifest
import android.graphics.Rect
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.HorizontalTagAdapter
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.commonsmethods.CommonsGalleryMethods
import com.rallemex.usharegobook.commonsmethods.CommonsLubanMethods
import com.rallemex.usharegobook.commonsmethods.CommonsOptionsPickerMethods
import com.rallemex.usharegobook.databinding.ActivityUserEditInformationBinding
import com.rallemex.usharegobook.domain.UserCenterInfoEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.UserEditInformationViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.checkPermissions
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import top.zibin.luban.OnCompressListener

class UserEditInformationActivity : BaseActivity<UserEditInformationViewModel>(),
    CommonsOptionsPickerMethods, CommonsGalleryMethods,CommonsLubanMethods {

    override val mViewBinding: ActivityUserEditInformationBinding by lazy {
        ActivityUserEditInformationBinding.inflate(layoutInflater)
    }

    /**
     * Holds the user's selected hobby tags; tapping one moves it to allTagsAdapter.
     */
    private var tagsAdapter: HorizontalTagAdapter? = null
    /**
     * Holds the hobby tags the user has not selected; tapping one moves it into tagsAdapter.
     */
    private var allTagsAdapter: HorizontalTagAdapter? = null

    private var cityOptionsPickerView: OptionsPickerView<String>? = null

    /**
     * Parallel lists: cityAll[i] holds the city names of provinceAll[i], which is what the options
     * picker expects.
     */
    private val provinceAll = ArrayList<String>()
    private val cityAll = ArrayList<ArrayList<String>>()

    /**
     * Local path of a newly picked avatar that is not yet uploaded; null means there is nothing to
     * upload.
     */
    private var fileUrl: String? = null

    /**
     * Loaded profile, also used as the working copy for head_img, province and city until submit
     * sends them.
     */
    private var userCenterInfoEntity: UserCenterInfoEntity? = null

    override fun initMutableLiveDataObserve() {
        viewModel.userDataResult.observe(this) {
            userCenterInfoEntity = it
            GlideUtils.loadImageCircleCrop(
                this,
                it.head_img.checkImgUrl(),
                mViewBinding.userHead
            )
            mViewBinding.userName.setText(it.nickname)
            mViewBinding.userAddress.setText(it.province + " " + it.city)
            mViewBinding.manifesto.setText(it.manifesto)
            tagsAdapter.adapterUpData(it.hobby)
            // Drop hobbies the user already has from the full tag list
            val array = it.total_hobby as ArrayList<String>?
            array?.iterator()?.let { list ->
                while (list.hasNext()) {
                    val tl = list.next()
                    if (it.hobby?.contains(tl) == true) {
                        list.remove()
                    }
                }

            }
            allTagsAdapter?.adapterUpData(it.total_hobby)
        }

        viewModel.cityAllResult.observe(this) {
            // Cleared first so a repeated result does not append a second copy of every province.
            // Null names become empty strings so the indexes stay aligned.
            provinceAll.clear()
            cityAll.clear()
            it?.forEach { p ->
                val cityList = ArrayList<String>()
                p?.child?.forEach { c ->
                    cityList.add(c?.name ?: "")
                }
                provinceAll.add(p?.name ?: "")
                cityAll.add(cityList)
            }
            // The picker is built from these lists only once. Later address taps skip getCityAll
            // and reuse it.
            showCityOptionsPickerView()
        }

        viewModel.editInformationResult.observe(this) {
            if (it) {
                // Only on a successful save is the nickname copied into mUserHelper and the screen
                // closed.
                mUserHelper.nickname = mViewBinding.userName.text.toString()
                finish()
            }
        }

        viewModel.sendUrlResult.observe(this) {
            // The uploaded URL replaces head_img. fileUrl is cleared so that this submit, and any
            // later one, does not compress and upload again.
            userCenterInfoEntity?.head_img = it
            fileUrl = null
            submit()
        }
    }

    override fun getTitleSting(): String = getString(R.string.edit_information)

    override fun getConstraintStatusLayout(): ConstraintStatusLayout
        = mViewBinding.statusView

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private val launcher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // Storage permission is required to pick at all. The camera grant only switches camera use
        // on or off in the picker.
        if (it[android.Manifest.permission.READ_EXTERNAL_STORAGE] == true) {
            openGalleryPick(
                this,
                it[android.Manifest.permission.CAMERA] == true
            ) { result ->
                if (result.isNullOrEmpty()) return@openGalleryPick
                // Only the first picked path is kept and shown as a preview. Uploading waits for
                // submit.
                fileUrl = result[0]
                GlideUtils.loadImageCircleCrop(this, fileUrl, mViewBinding.userHead)
            }
        } else {
            // When Constant.isTencent() is true, a refusal also clears
            // mUserHelper.checkSelfPermission.
            if (Constant.isTencent()) mUserHelper.checkSelfPermission = false
            RxToast.warning(
                this,
                getString(R.string.permission_application_failed)
            )
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter == tagsAdapter) {
            val data = tagsAdapter?.data?.get(position)
            tagsAdapter?.removeAt(position)
            allTagsAdapter?.addData(data ?: "")
        } else if (adapter == allTagsAdapter) {
            // Selected tags are capped at 9. With 9 already selected, tapping an unselected tag
            // only shows a warning.
            if ((tagsAdapter?.data?.size ?: 0) < 9) {
                val data = allTagsAdapter?.data?.get(position)
                allTagsAdapter?.removeAt(position)
                tagsAdapter?.addData(data ?: "")
            } else {
                RxToast.warning(this, "超过上限了")
            }
        }
    }

    override fun init() {
        // The null checks make sure the adapters, click ids and item decoration are set up only
        // once, even if init runs again.
        if (tagsAdapter == null) {
            tagsAdapter = HorizontalTagAdapter(R.layout.adapter_horizontal_tag_yellow)
            initRecyclerViewHorizontal(this,mViewBinding.recyclerView,tagsAdapter!!)
            tagsAdapter?.setChildClickViewIds(this, R.id.text_view)
        }

        if (allTagsAdapter == null) {
            allTagsAdapter = HorizontalTagAdapter()
            initRecyclerView(this, mViewBinding.recyclerView1, allTagsAdapter!!,6)
            allTagsAdapter?.setChildClickViewIds(this, R.id.text_view)
            mViewBinding.recyclerView1.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Adds a fixed bottom gap under every item of the unselected tag grid.
                    outRect.bottom = resources?.getDimensionPixelSize(R.dimen.dp_5) ?: 0
                }
            })
        }

        mViewBinding.userHead.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Disables the avatar for 500 ms so that a double tap does not open two permission
                // requests.
                mViewBinding.userHead.isClickable = false
                mViewBinding.userHead.postDelayed({
                    mViewBinding.userHead.isClickable = true
                },500)
                checkPermissions(
                    this@UserEditInformationActivity,
                    launcher,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        })

        mViewBinding.submit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                mViewBinding.submit.isClickable = false
                mViewBinding.submit.postDelayed({
                    mViewBinding.submit.isClickable = true
                },500)
                // Validation runs first. With no new avatar the profile is saved directly.
                // Otherwise the chain is compress, then sendPic, then sendUrlResult, then submit.
                if (checkData()){
                    if (fileUrl == null) {
                        submit()
                    } else {
                        lubanDo(this@UserEditInformationActivity, arrayListOf(fileUrl ?: ""),
                            object : OnCompressListener {
                                override fun onStart() {
                                    // The loading dialog opens when compression starts. Only the
                                    // error path here closes it.
                                    commonLoadingDialog.show()
                                }

                                override fun onSuccess(file: File?) {
                                    if (file == null) {
                                        // A null compressed file is handled the same way as a
                                        // compression failure.
                                        onError(null)
                                    } else {
                                        viewModel.sendPic(file)
                                    }
                                }

                                override fun onError(e: Throwable?) {
                                    RxToast.error(
                                        this@UserEditInformationActivity,
                                        getString(R.string.image_processing_error)
                                    )
                                    commonLoadingDialog.dismiss()
                                }
                            })
                    }
                }
            }
        })

        mViewBinding.userAddress.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                mViewBinding.userAddress.isClickable = false
                mViewBinding.userAddress.postDelayed({
                    mViewBinding.userAddress.isClickable = true
                },500)
                // City data is fetched lazily on the first tap. The observer then builds and shows
                // the picker.
                if (cityOptionsPickerView == null) {
                    viewModel.getCityAll()
                } else {
                    showCityOptionsPickerView()
                }
            }
        })

        // Starts the initial load. Its result fills every field through the userDataResult
        // observer.
        viewModel.getUserDetails()
    }

    /**
     * Nickname and manifesto come from the inputs, while avatar, province and city come from
     * userCenterInfoEntity. Tags are joined with commas and the trailing comma is cut, so [a, b]
     * gives "a,b,", which becomes "a,b". An empty tag list gives "".
     */
    private fun submit() = viewModel.editInformation(
        userCenterInfoEntity?.head_img ?: "",
        mViewBinding.userName.text.toString(),
        userCenterInfoEntity?.province ?: "",
        userCenterInfoEntity?.city ?: "",
        mViewBinding.manifesto.text.toString(),
        tagsAdapter?.data?.run {
            var string = ""
            this.forEach {
                string += "$it,"
            }
            if (string.endsWith(",")) {
                string = string.substring(0, string.length - 1)
            }
            string
        } ?: ""
    )

    /**
     * options1 indexes the province and options2 indexes a city of that province. options3 is not
     * used because the picker has only two levels.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        userCenterInfoEntity?.province = provinceAll[options1]
        userCenterInfoEntity?.city = cityAll[options1][options2]
        mViewBinding.userAddress.text =
            StringBuilder().append(userCenterInfoEntity?.province ?: "")
                .append(" ")
                .append(userCenterInfoEntity?.city ?: "")
    }

    private fun showCityOptionsPickerView() {
        if (cityOptionsPickerView == null) {
            cityOptionsPickerView =
                getOptionsPicker(this, this, provinceAll, cityAll)
        }
        cityOptionsPickerView?.show(mViewBinding.userAddress)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the cached photos and the Luban output left over from picking and compressing.
        deletePhotoCacheFile(this)
        deleteLuBanCacheFile(this)
    }

    /**
     * Requires a non-blank nickname, province and city, and shakes the first field that fails.
     * Manifesto and tags are not checked.
     */
    private fun checkData(): Boolean{
        if(mViewBinding.userName.text.toString().isBlank()){
            ViewUtils.setViewShake(mViewBinding.userName,mViewBinding.txtUserName)
            return false
        }
        if(userCenterInfoEntity?.city.isNullOrBlank()
            ||userCenterInfoEntity?.province.isNullOrBlank()){
            ViewUtils.setViewShake(mViewBinding.userAddress,mViewBinding.txtUserAddress)
            return false
        }
        return true
    }
}
