/*
 * Lets the signed-in user edit their profile: avatar, nickname, address, manifesto and up to eight
 * hobby tags. On start, refresh asks the presenter for the current profile, whose reply arrives in
 * getdata and fills the views and both tag adapters. Submitting runs through checkData. With a
 * newly picked photo its path goes to luBanMakePicture, lubanGetPhoto uploads the first file,
 * perHeadImg stores the returned address and only then does sendData post the profile; without
 * one, sendData runs at once. The address picker loads the city list on first use and keeps it in
 * cityAllBean and optionsPickerView, and a successful save posts an RxBus message and closes the
 * screen.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CityAllBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.ImgSendBean
import com.rallemex.sharebooks.bean.UseBaseInfoBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.empty.EmptyPermissionView
import com.rallemex.sharebooks.common.empty.EmptyTextWatcher
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.BookUseTagAdapter
import com.rallemex.sharebooks.operation.presenter.ChangeUserInfoPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.yancy.gallerypick.config.GalleryPick
import kotlinx.android.synthetic.main.activity_change_user_info.*
import java.io.File

class ChangeUserInfoActivity : BaseActivity<ChangeUserInfoPresenter>(), CommonViewInterface.ChangeUserInfoActivityView, OnOptionsSelectListener {

    /**
     * City tree from the server; it stays null until the first tap on the address row, and after
     * that the picker is built from it without another request.
     */
    var cityAllBean: CityAllBean?=null
    /**
     * Built once in showCityView and reused on later taps.
     */
    var optionsPickerView: OptionsPickerView<Any>?=null
    /**
     * Picker columns: provinces[i] is a province name and citys[i] is the list of its city names,
     * so both lists share the same index.
     */
    var provinces:ArrayList<Any>?=null
    var citys:ArrayList<List<Any>>?=null
    /**
     * Profile as loaded. Submit is ignored while this is null, and its values are both the
     * baseline checkData compares against and the fallbacks sendData uses.
     */
    var useBaseInfoBean:UseBaseInfoBean?=null

    /**
     * Every tag offered by the server; tapping one copies it into mAdapter.
     */
    var mAdapterAll: BookUseTagAdapter = BookUseTagAdapter()
    /**
     * The user's chosen tags; this list is what sendData submits.
     */
    var mAdapter: BookUseTagAdapter = BookUseTagAdapter()

    /**
     * Adapter contents are replaced only when the server list is non-empty, so an empty list
     * leaves whatever the adapter already holds. Counters count a null text as length 0, e.g. a
     * 5-character nickname shows 5/20.
     */
    override fun getdata(useBaseInfoBean: UseBaseInfoBean) {
        if (checkData(useBaseInfoBean)) {
            this.useBaseInfoBean = useBaseInfoBean
            useBaseInfoBean.content?.let {
                GlideUtils.loadImageCircleCrop(getMContext(),it.head_img,use_img)
                use_name.setText(it.nickname)
                name_number.text = "${it.nickname?.length?:0}/20"

                txt_address.text = "${it.province} ${it.city}"
                use_intro.setText(it.manifesto)
                use_intro_number.text = "${it.manifesto?.length?:0}/30"
                
                it.hobby?.let { its->
                    if (its.isNotEmpty()){
                        with(mAdapter){
                            data.clear()
                            data.addAll(its)
                            notifyDataSetChanged()
                        }
                    }
                }
                it.total_hobby?.let { its->
                    if (its.isNotEmpty()){
                        with(mAdapterAll){
                            data.clear()
                            data.addAll(its)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }else{
            // Falls back to the generic error text when the response carries no message.
            showFailText(null, Throwable(if (useBaseInfoBean.msg!=null) useBaseInfoBean.msg else Constant.UN_KNOW_ERROR),true)
        }
    }

    override fun fail(code: Int, e: Throwable) {
        // The last argument is true only when code is 0.
        showFailText(null, e, code == 0)
    }

    override fun init() {
        initStatusBar(all_title_bar)
        radio_ok.visibility = View.VISIBLE
        radio_ok.text = "提交"
        txt_bar_title.text = "修改资料"
        
        setKongClick()
        refresh()

        // Registers these three views for clicks, which onClick then dispatches by id.
        RxViewUtils.throttleFirstClick(this,radio_ok,use_img,rl_address)

        // Recomputes the counter from the whole current text on every change.
        use_name.addTextChangedListener(object : EmptyTextWatcher(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                name_number.text = "${s?.length?:0}/20"
            }
        })

        use_intro.addTextChangedListener(object : EmptyTextWatcher(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                use_intro_number.text = "${s?.length?:0}/30"
            }
        })

        initRecyclerView(rec_content,mAdapter,4)
        initRecyclerView(rec_content_all,mAdapterAll,4)
        // Tapping a child view of a chosen tag removes the tag at that position.
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                with(mAdapter){
                    data.removeAt(i)
                    notifyDataSetChanged()
                }
            }

        })
        mAdapterAll.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // The duplicate check and the limit of eight run before inserting, and new tags go
                // to the front. With seven tags chosen, a new one makes eight and the next tap is
                // refused.
                val s = mAdapterAll.data[i] as String
                if (mAdapter.data.contains(s))  ToastUtils.showShort("您已添加该标签")
                else if (mAdapter.data.size>=8) ToastUtils.showShort("您的标签选择太多，请删除一些")
                else {
                    mAdapter.data.add(0,s)
                    mAdapter.notifyDataSetChanged()
                }
            }

        })
    }

    /**
     * Local path of a newly picked avatar; a non-null value also counts as a change in checkData
     * and routes the save through the upload.
     */
    var url :String?=null

    /**
     * Only the first path is used, and the avatar previews it before any upload.
     */
    override fun getPhoto(photoList: List<String>?) {
        super.getPhoto(photoList)
        if (photoList!=null && photoList.size>0){
            url = photoList[0]
            GlideUtils.loadImageCircleCrop(getMContext(),url,use_img)
        }
    }

    /**
     * The server address of the uploaded image is stored so that sendData sends it in place of the
     * old head_img.
     */
    override fun perHeadImg(imgSendBean: ImgSendBean) {
        if (checkData(imgSendBean)) {
            imgAddr = imgSendBean.content?.img
            sendData()
        }
    }

    var imgAddr:String?=null

    /**
     * RxMessageObject(14) is posted before finishing so listeners elsewhere can react to the saved
     * profile.
     */
    override fun sendUseData(t: CommonData) {
        if (checkData(t)) {
            RxBus.getDefault().post(RxMessageObject(14))
            finish()
        }
    }

    override fun onDestroy() {
        // Removes cached photo files before the base teardown.
        deletePhotoCacheFile()
        super.onDestroy()
    }
    
    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            when (it.id) {
                R.id.radio_ok -> {
                    // Submit does nothing until the profile has loaded.
                    if (useBaseInfoBean == null) return
                    if(checkData()) {
                        // With a picked image the save goes through luBanMakePicture and the
                        // upload first; otherwise the existing avatar address is kept.
                        if(!TextUtils.isEmpty(url)) luBanMakePicture(arrayListOf(url!!))
                        else sendData()
                    }
                }
                R.id.rl_address -> {
                    // The first tap fetches the city list, and getCityAll then opens the picker.
                    if (cityAllBean == null) {
                        mPresenter.getCityAll()
                    }else showCityView()
                }
                R.id.use_img -> {
                    // The gallery opens only after camera and storage permissions are granted.
                    getPermission(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), Constant.PERMISSION_PHOTO, object : EmptyPermissionView() {
                        override fun doThing() {
                            GalleryPick.getInstance().setGalleryConfig(openPhoto(true, true, false, 1)).open(this@ChangeUserInfoActivity)
                        }
                    })
                }
            }
        }
    }

    /**
     * Each chosen tag is followed by a comma, e.g. [a, b] becomes "a,b,", and no tags give an
     * empty string. Each field prefers the edited value, then the loaded profile value, then an
     * empty string.
     */
    private fun sendData(){
        var labels = ""
        mAdapter.data.forEach {
            labels += "$it,"
        }

        mPresenter.sendUseData(mUserHelper.getUserId(),imgAddr?:useBaseInfoBean?.content?.head_img?:"",use_name.text.toString(),
            province?:useBaseInfoBean?.content?.province?:"",city?:useBaseInfoBean?.content?.city?:"",labels,use_intro.text.toString())
    }

    /**
     * Uploads only the first file under the field name head_img; an empty list stops the save
     * here.
     */
    override fun lubanGetPhoto(files: ArrayList<File>) {
        super.lubanGetPhoto(files)
        if (files.isNotEmpty())  mPresenter.perHeadImg(files[0],"head_img")
    }
    
    /**
     * Set only by the picker; null means the address was not changed.
     */
    var province:String?=null
    var city:String?=null

    /**
     * Returns true only when at least one field differs from the loaded profile and the nickname
     * is non-empty.
     */
    private fun checkData():Boolean{
        val hobby = useBaseInfoBean?.content?.hobby
        val hobbyNews = mAdapter.data
        // Whether the selected tags differ from the saved ones
        var isChangeLabel: Boolean
        // Same size with every saved tag present counts as unchanged. Saved [a,b] against chosen
        // [b,a] is no change, while saved [a,b] against chosen [a] is a change.
        if (hobby!=null && hobby.size==hobbyNews.size){
            isChangeLabel = false
            hobby.forEach {
                if (!hobbyNews.contains(it)) {
                    isChangeLabel = true
                }
            }
        }else{
            isChangeLabel = true
        }
        // No saved hobby list and no chosen tags count as unchanged, even though the size check
        // above marked them changed.
        if (hobby==null && hobbyNews.size==0) {
            isChangeLabel = false
        }
        // Any one of avatar, address, nickname, manifesto or tags differing lets the save go on.
        if (url!= null || province !=null || use_name.text.toString() != useBaseInfoBean?.content?.nickname || use_intro.text.toString() != useBaseInfoBean?.content?.manifesto || isChangeLabel){
            if (TextUtils.isEmpty(use_name.text)) {
                // An empty nickname shakes the field for 700 ms and blocks the save.
                YoYo.with(Techniques.Shake).duration(700).playOn(use_name)
                ToastUtils.showShort("昵称不能为空")
                return false
            }else return true
        }else {
            // Nothing changed, so the save is refused with a toast.
            ToastUtils.showShort("请至少修改一项资料")
            return false
        }
    }


    /**
     * Caches the tree so later taps skip the request.
     */
    override fun getCityAll(cityAllBean: CityAllBean) {
        if (checkData(cityAllBean)) {
            this.cityAllBean = cityAllBean
            showCityView()
        }
    }

    private fun showCityView(){

        // The tree is flattened into the two picker columns only once. Later calls reuse the built
        // picker, which starts at the first province and city.
        if (optionsPickerView == null){
            provinces = arrayListOf()
            citys = arrayListOf()
            cityAllBean!!.content.forEach {
                val city = arrayListOf<Any>()
                provinces?.add(it.name)
                it.child.forEach { city.add(it.name) }
                citys?.add(city)
            }
            optionsPickerView = OptionsPickerBuilder(this,this).setSelectOptions(0,0).setContentTextSize(18)
                .setDividerColor(resources.getColor(R.color.color_03)).setSubmitText("确定")
                .setDecorView(window.decorView as ViewGroup).build()
            optionsPickerView?.setPicker(provinces,citys)
        }
        optionsPickerView?.show()
    }

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // Indexes follow the column lists, e.g. options1 = 2 and options2 = 0 pick the first city
        // of the third province. options3 is unused because only two columns are set.
        province = provinces?.get(options1) as String
        city = citys?.get(options1)?.get(options2) as String
        txt_address.text = "$province $city"
    }

    override fun refresh() {
        super.refresh()
        // Reloads the profile for the current user; the reply comes back through getdata.
        val userId = mUserHelper.getUserId()
        mPresenter.getData(userId)
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        // Builds the component with this activity passed to CommonModule and injects its fields.
        DaggerCommonComponent
            .builder()
            .appComponent(appComponent)
            .commonModule(CommonModule(this))
            .build()
            .inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_change_user_info
    }
}
