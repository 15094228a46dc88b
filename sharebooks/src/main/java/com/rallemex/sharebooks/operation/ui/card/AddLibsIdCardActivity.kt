/*
 * Screen that binds a library reader card. The user picks a library, chooses reader-card or
 * ID-card mode, enters the number and a password, and submits through the presenter. Location
 * callbacks fill the longitude and latitude strings that are sent with the library-list request.
 * While no list is cached, a tap on the library row fetches it; after that, taps reopen the
 * picker. When started with a LibCardInfoBean, the library and account fields are prefilled and
 * locked. Presenter results arrive in bandIdCard, getLibraryList and fail.
 */
package com.rallemex.sharebooks.operation.ui.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibCardInfoBean
import com.rallemex.sharebooks.bean.LibListBean
import com.rallemex.sharebooks.bean.LibListBean.ContentBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.AddLibsIdCardPresenter
import com.rallemex.sharebooks.util.LocationUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.zhy.autolayout.AutoRelativeLayout

import java.util.ArrayList

class AddLibsIdCardActivity : BaseActivity<AddLibsIdCardPresenter>(), CommonViewInterface.AddLibsIdCardActivityView,
    OnOptionsSelectListener, LocationUtils.OnLocationListener {
    override fun onLocationSuccess(aMapLocation: AMapLocation?, longitude: Double, latitude: Double) {
        // A fix is stored only when both coordinates are non-zero. Otherwise the previous strings
        // are kept, and these start out empty.
        if (!longitude.equals(0.0) && !latitude.equals(0.0)) {
            this.longitude = "" + longitude
            this.latitude = "" + latitude
        }
    }
    
    override fun onLocationFailure() {
    }
    
    override fun beforeSetContentView() {
        super.beforeSetContentView()
        // The helper is created before the content view is set, so it already exists when init
        // calls startLocation. Reading the lateinit field any earlier would throw.
        mLocationUtils = LocationUtils(this)
        mLocationUtils.setOnLocationListener(this)
    }
    
    
    override fun bandIdCard(t: CommonData) {
        if (checkData(t)) {
            setResult(Activity.RESULT_OK)
            // When the response has no message, the toast falls back to the fixed success text.
            // RESULT_OK lets the launching screen know that a card was bound.
            ToastUtils.showShort(t.msg ?: "绑定成功")
            finish()
        }
    }
    
    
    private lateinit var mLocationUtils: LocationUtils
    
    /**
     * The picker rows are built from arrayList in the same order, so options1 indexes it directly.
     * getOrNull turns an out-of-range index into a blank name and a null typeId.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        val tx = arrayList?.getOrNull(options1)
        findViewById<TextView>(R.id.library_name).text = tx?.name ?: ""
        typeId = tx?.id
    }
    
    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, false)
    }
    
    companion object {
        /**
         * A null context returns without starting anything. Without a bean the screen opens empty
         * for a new binding.
         */
        fun startActivity(context: Context?, bean: LibCardInfoBean?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, AddLibsIdCardActivity::class.java)
            if (bean != null) {
                intent.putExtra("data", bean)
            }
            context.startActivity(intent)
        }
        
        
    }
    
    override fun init() {
        val allTitleBar = findViewById<AutoRelativeLayout>(R.id.all_title_bar)
        initStatusBar(allTitleBar)
        val txtBarTitle = findViewById<TextView>(R.id.txt_bar_title)
        txtBarTitle.text = "绑定读者证"
        // The cast is to a nullable type, so a missing extra leaves bean null and skips the
        // prefill.
        bean = intent.getSerializableExtra("data") as LibCardInfoBean?
        initDifferentView()
        RxViewUtils.throttleFirstClick(findViewById<AutoRelativeLayout>(R.id.rl_address), object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                if (arrayList == null) {
                    // If no location fix has arrived yet, the coordinates are still empty strings.
                    mPresenter.getLibraryList(5, longitude, latitude)
                } else {
                    showLibPopWin()
                }
            }
        })
        RxViewUtils.throttleFirstClick(findViewById<TextView>(R.id.submit), object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                if (checkData()) {
                    // checkData has already made sure typeId is non-empty, so the elvis only
                    // satisfies the nullable type. The card type sent is ACCOUNT when reader-card
                    // mode is checked and IDCARD otherwise.
                    mPresenter.bandIdCard(mUserHelper.getUserId(), typeId ?: "", findViewById<EditText>(R.id.edit_reader).text.toString(), findViewById<EditText>(R.id.edit_pass).text.toString(), if (findViewById<RadioButton>(R.id.type_dushu).isChecked) "ACCOUNT" else "IDCARD")
                }
            }
            
        })
        // Only the label and hint change with the mode. Any text already typed stays in the field.
        findViewById<RadioGroup>(R.id.rg_type).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                if (checkedId == R.id.type_dushu) {
                    findViewById<TextView>(R.id.value_txt).text = "读者证号"
                    findViewById<EditText>(R.id.edit_reader).hint = "填写读者证号"
                } else if (R.id.type_shenfen == checkedId) {
                    findViewById<TextView>(R.id.value_txt).text = "身份证号"
                    findViewById<EditText>(R.id.edit_reader).hint = "填写身份证号"
                }
            }
            
        })
        startLocation()
    }
    
    private fun startLocation() {
        mLocationUtils.startLocation()
    }
    
    private fun initDifferentView() {
        if (bean != null) {
            // Inside run the receiver is lib_info, so the activity's typeId has to be named with a
            // qualified this. Disabling the row stops the picker from replacing the prefilled
            // library.
            bean!!.lib_info?.run {
                findViewById<TextView>(R.id.library_name).text = lib_name
                findViewById<AutoRelativeLayout>(R.id.rl_address).isEnabled = false
                this@AddLibsIdCardActivity.typeId = lib_id
            }
            // The prefilled account cannot be edited. Any type other than IDCARD, null included,
            // selects reader-card mode.
            bean!!.read_info?.run {
                findViewById<EditText>(R.id.edit_reader).isEnabled = false
                findViewById<EditText>(R.id.edit_reader).setText(account)
                if (type == "IDCARD") {
                    findViewById<RadioButton>(R.id.type_shenfen).isChecked = true
                } else {
                    findViewById<RadioButton>(R.id.type_dushu).isChecked = true
                }
            }
            
        }
    }
    
    /**
     * The checks run in order: library, then number, then password. The first failure shakes that
     * row for 700 ms, shows a matching toast and returns false, so the later checks are skipped.
     */
    private fun checkData(): Boolean {
        if (typeId == null || typeId!!.isEmpty()) {
            YoYo.with(Techniques.Shake)
                .duration(700)
                .playOn(findViewById<AutoRelativeLayout>(R.id.rl_address))
            ToastUtils.showShort("请选择读者证")
            return false
        } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.edit_reader).text.toString())) {
            YoYo.with(Techniques.Shake)
                .duration(700)
                .playOn(findViewById<AutoRelativeLayout>(R.id.rl_edit_reader))
            // The missing-field message names whichever mode is currently checked.
            ToastUtils.showShort("请填写" + if (findViewById<RadioButton>(R.id.type_dushu).isChecked) "读者证号" else "身份证号")
            return false
        } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.edit_pass).text.toString())) {
            YoYo.with(Techniques.Shake)
                .duration(700)
                .playOn(findViewById<AutoRelativeLayout>(R.id.rl_edit_pass))
            ToastUtils.showShort("请填写密码")
            return false
        } else {
            return true
        }
    }
    
    var bean: LibCardInfoBean? = null
    override fun getLibraryList(t: LibListBean) {
        if (checkData(t)) {
            // A null or empty content list shows the not-found toast and leaves the picker closed.
            arrayList = t.content as ArrayList<ContentBean>?
            if (arrayList == null || arrayList!!.isEmpty()) {
                ToastUtils.showShort("未请求到图书馆")
            } else {
                showLibPopWin()
            }
        }
    }
    
    var arrayList: ArrayList<ContentBean>? = null
    var optionsPickerView: OptionsPickerView<String>? = null
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
            .builder()
            .appComponent(appComponent)
            .commonModule(CommonModule(this)).build().inject(this)
    }
    
    /**
     * The picker is built on the first call and then reused. A library with a null name gets a
     * blank row, and the selection starts at row 0.
     */
    private fun showLibPopWin() {
        if (arrayList != null) {
            if (optionsPickerView == null) {
                val libList = ArrayList<String>()
                for (bean in arrayList!!) {
                    libList.add(bean.name ?: "")
                }
                optionsPickerView = OptionsPickerBuilder(this, this)
                    .setSelectOptions(0)
                    .setContentTextSize(18)
                    .setDividerColor(resources.getColor(R.color.color_03))
                    .setCancelText("取消")
                    .setDecorView(window?.decorView as ViewGroup)
                    .build<String>()
                optionsPickerView?.setPicker(libList)
            }
            optionsPickerView?.show()
        }
    }
    
    override fun setLayoutId(): Int {
        return R.layout.activity_add_libs_id_card
    }
    
    /**
     * typeId holds the chosen library id, set either by the prefill or by the picker, and stays
     * null until one is chosen. The coordinates stay empty strings until a usable location fix
     * arrives.
     */
    var typeId: String? = null
    var longitude = ""
    var latitude = ""
}
