/*
 * Collects a feedback message, optionally with pictures, and submits it through FeedBackPresenter
 * in one of five modes: order, book case, problem report by address, account appeal, or general
 * feedback. The mode is chosen by which intent extra is non-empty. init reads the extras and
 * shapes the screen. The throttled submit button validates input, then either calls setData at
 * once or passes the picked pictures to luBanMakePicture, uploads the files that come back, and
 * calls setData with the returned image value from the sendPic callback. The presenter answers
 * through sendData, which shows a toast and closes the screen, or through fail.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.ImgSendBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.empty.EmptyPermissionView
import com.rallemex.sharebooks.common.empty.EmptyTextWatcher
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.ShowPicAdapter
import com.rallemex.sharebooks.operation.presenter.FeedBackPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.util.FormatUtil
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.yancy.gallerypick.config.GalleryPick
import kotlinx.android.synthetic.main.activity_feed_back.*

import java.io.File

//反馈    订单反馈   请求反馈
class FeedBackActivity : BaseActivity<FeedBackPresenter>(), CommonViewInterface.FeedBackActivityView {
    var orDerId: String = ""
    /**
     * Holds picked picture paths followed by one trailing null placeholder; the null is added only
     * when the picture list is shown.
     */
    var adapter = ShowPicAdapter()
    var caseNumGuid: String = ""//图书馆id
    var address: String = ""//图书馆请求地址
    var ismastuseid: String = ""//申诉

    override fun setLayoutId(): Int {
        return R.layout.activity_feed_back
    }


    override fun init() {
        initStatusBar(all_title_bar)
        // A missing extra becomes an empty string, and every mode check below tests for emptiness,
        // so an absent extra simply turns that mode off.
        orDerId = intent.getStringExtra(ORDER_ID) ?: ""
        caseNumGuid = intent.getStringExtra(CASE_NUM_GUID) ?: ""
        address = intent.getStringExtra(ADDRESS) ?: ""
        ismastuseid = intent.getStringExtra(ISMASTUSEID) ?: ""
        // Must run after the extras are read, since it picks the title and the visible views from
        // them.
        initDisunityView()
        radio_ok.visibility = View.VISIBLE
        radio_ok.text = "提交"
        addOnclick()
    }

    companion object {
        const val ORDER_ID = "order_id"
        const val CASE_NUM_GUID = "case_num_guid"
        const val ADDRESS = "address"
        const val ISMASTUSEID = "ismastuseid"
    }


    /**
     * Chooses the request by the first non-empty extra in the order case id, order id, address,
     * appeal id, and sends general feedback when none is set. Only the book case, problem report
     * and general requests carry the image value, and a null value becomes an empty string.
     */
    private fun setData(imgUrl: String?) {
        val img = imgUrl ?: ""
        if (!TextUtils.isEmpty(caseNumGuid)) {
            mPresenter.bookCaseFeedback(getMUserHelper().userId, edit_content.text.toString(), img, "", caseNumGuid)
        } else if (!TextUtils.isEmpty(orDerId)) {
            mPresenter.sendOrderData(getMUserHelper().userId, orDerId, edit_content.text.toString())
        } else if (!TextUtils.isEmpty(address)) {
            // The case code is upper-cased before sending.
            mPresenter.problemReport(getMUserHelper().userId, edit_content.text.toString(), img, address, edit_ban_code.text.toString().toUpperCase())
        } else if (!TextUtils.isEmpty(ismastuseid)) {
            //申诉
            mPresenter.appeal(getMUserHelper().userId, edit_content.text.toString(), user_telephone.text.toString())
        } else {
            mPresenter.sendData(getMUserHelper().userId, edit_content.text.toString(), img)
        }
    }

    override fun onDestroy() {
        // Removes the cached photo files before the base class tears down.
        deletePhotoCacheFile()
        super.onDestroy()
    }

    private fun addOnclick() {
        RxViewUtils.throttleFirstClick(radio_ok, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                // For an order the text is sent without pictures. Otherwise the null placeholder
                // is filtered out, so with no picked pictures paths is empty and the text is sent
                // at once.
                if (checkData()) {
                    if (!TextUtils.isEmpty(orDerId)) {
                        setData("")
                    } else {
                        val paths = ArrayList<String>()
                        adapter.data.forEach {
                            if (it != null) {
                                paths.add(it)
                            }
                        }
                        // With at least one path, the pictures go to luBanMakePicture, and the
                        // text is sent only after the upload result reaches sendPic.
                        if (paths.size == 0)
                            setData("")
                        else
                            luBanMakePicture(paths)
                    }
                }
            }
        })
        edit_content.addTextChangedListener(object : EmptyTextWatcher() {
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // A null sequence counts as zero, so the counter reads 0/300 after clearing and
                // 12/300 after twelve characters.
                val sCount = s?.length ?: 0
                edit_number.text = "$sCount/300"
            }
        })
    }


    //反馈
    private fun initDisunityView() {
        // Tests the extras with order id first, then case id, address and appeal id; only the
        // first non-empty one decides the title and which extra views appear.
        if (!TextUtils.isEmpty(orDerId)) {
            txt_bar_title.text = "订单反馈"
            openRecycleView(false)
        } else if (!TextUtils.isEmpty(caseNumGuid)) {
            txt_bar_title.text = "反馈"
            openRecycleView(true)
        } else if (!TextUtils.isEmpty(address)) {
            txt_bar_title.text = "反馈"
            openRecycleView(true)
            rl_case_code.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(ismastuseid)) {
            txt_bar_title.text = "账号申诉"
            openRecycleView(false)
            rl_appeal.visibility = View.VISIBLE
            txt_feedback.text = "请填写申诉内容"
        } else {
            txt_bar_title.text = "意见反馈"
            openRecycleView(true)
        }
    }

    /**
     * When shown, the list is set up by initRecyclerView with 3 as its last argument and receives
     * the null placeholder. When hidden, the picture label disappears too and nothing is added to
     * the adapter.
     */
    private fun openRecycleView(visible: Boolean) {
        if (visible) {
            initRecyclerView(rec_content, adapter, 3)
            adapter.setOnItemChildClickListener(this)
            adapter.data.add(null)
        } else {
            rec_content.visibility = View.GONE
            txt_select_pic.visibility = View.GONE
        }
    }

    override fun lubanGetPhoto(files: ArrayList<File>) {
        super.lubanGetPhoto(files)
        // Uploads all files in one request under the form field name feedback_img[].
        mPresenter.sendPic(files, "feedback_img[]")
    }

    override fun sendPic(entity: ImgSendBean) {
        if (checkData(entity)) {
            val content = entity.content
            // The image value from the upload is passed on as is; if content is null, setData
            // sends an empty string.
            setData(content?.img)
        }
    }

    /**
     * Shared result callback for every submit request: it shows the server message, or a fixed
     * success text when that is null, and closes the screen.
     */
    override fun sendData(entity: CommonData) {
        if (checkData(entity)) {
            ToastUtils.showShort(entity.msg ?: "提交成功")
            finish()
        }
    }

    /**
     * Only the first matching branch of the when runs. Content shorter than 10 characters
     * therefore fails before any mode-specific check, and when address is set the phone number is
     * not checked. Each failure shakes the offending field for 700 ms and shows a toast.
     */
    private fun checkData(): Boolean {
        when {
            edit_content.text.toString().length < 10 -> {
                YoYo.with(Techniques.Shake).duration(700).playOn(edit_content)
                ToastUtils.showShort("请输入至少10个字")
                return false
            }
            address.isNotEmpty() -> {
                // The case code must be at least 8 characters, so 7 fails.
                if (edit_ban_code.text.toString().length < 8) {
                    YoYo.with(Techniques.Shake).duration(700).playOn(rl_case_code)
                    ToastUtils.showShort("请输入至少8个字")
                    return false
                }
            }
            ismastuseid.isNotEmpty() -> {
                val telephone = user_telephone.text.toString()
                if (!FormatUtil.isPhone(telephone)) {
                    YoYo.with(Techniques.Shake).duration(700).playOn(rl_appeal)
                    ToastUtils.showShort("请输入正确的手机号码")
                    return false
                }
            }
        }
        return true
    }

    //选择的照片
    override fun getPhoto(photoList: List<String>?) {
        super.getPhoto(photoList)
        // Each path is inserted at index 0, so the null placeholder stays last. A batch of A then
        // B lands in the list as B, A, ahead of earlier pictures.
        if (photoList != null && photoList.isNotEmpty()) {
            photoList.forEach {
                adapter.data.add(0, it)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view?.id) {
            R.id.iv_delete_pic -> {
                // Removing an entry shrinks the list, which raises the number of pictures the add
                // action allows next time.
                this.adapter.remove(position)
                this.adapter.notifyDataSetChanged()
            }
            R.id.image -> {
                val path = this.adapter.data[position]
                // The placeholder's position yields null, so nothing opens for it.
                if (path != null) {
                    BigPictureActivity.startActivity(this, 0, arrayListOf(path))
                }
            }
        //添加照片
            R.id.image_add -> getPermission(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), Constant.PERMISSION_PHOTO,
                    object : EmptyPermissionView() {
                        override fun doThing() {
                            // Data size includes the null placeholder. Four pictures give 5 - 5 =
                            // 0 and the pick is refused, while one picture gives 5 - 2 = 3 more
                            // allowed.
                            val num = 5 - this@FeedBackActivity.adapter.data.size
                            if (num == 0) {
                                ToastUtils.showShort("图片最多选择四张，请删除一些照片")
                            } else {
                                //参数依次是：是否裁剪,是否多选,是否显示相机,照片数量
                                GalleryPick.getInstance().setGalleryConfig(openPhoto(false, true, true, num)).open(this@FeedBackActivity)
                            }
                        }
                    })
        }
    }

    /**
     * Builds the Dagger component with a CommonModule for this activity and injects it, which
     * supplies the mPresenter used throughout.
     */
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent)
                .commonModule(CommonModule(this)).build().inject(this)
    }

    override fun fail(code: Int, e: Throwable) {
        // Passes only the throwable to the base failure display; the code argument is not used.
        showFailText(null, e, false)
    }
}
