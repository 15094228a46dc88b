/*
 * Shows the details of one record, whether a certificate was collected, is waiting with a
 * redemption code, failed, expired or needs no collection. The activity is started through the
 * companion's startAcitivty, which puts guid, state and node into the intent. init reads them,
 * styles the header for node and state, then refresh asks the injected presenter for data. The
 * presenter answers through getCardAddDetails or fail. The shared state field drives both the
 * header styling in setTopView and the state-dependent center content, so both must use the same
 * state numbering.
 */
package com.rallemex.sharebooks.operation.ui.card

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CardAddDetailsBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBackT
import com.rallemex.sharebooks.common.empty.EmptyPermissionView
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.OperationRecordDetailsPresenter
import com.rallemex.sharebooks.util.FileUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.bar.StatusBarUtil
import com.rallemex.sharebooks.view.popwindow.QrCodeDialog
import com.zhy.autolayout.AutoLinearLayout
import kotlinx.android.synthetic.main.activity_record_card_add_details.*

/**
 * 功能描述： 人证办证
 */
class OperationRecordDetailsActivity : BaseActivity<OperationRecordDetailsPresenter>(), CommonViewInterface.OperationRecordDetailsActivityView {

    // Identifies the record and is sent to the presenter on every refresh.
    private lateinit var guid : String
    // Read from the intent, or -1 when the extra is missing. Values outside 1 to 5 match no branch
    // in setTopView or setContentCenterView, so both leave the layout unchanged.
    private var state = 0
    // Sent to the presenter as a string. The header is styled only when it is 1.
    private var node = 0

    override fun setLayoutId(): Int {
        return R.layout.activity_record_card_add_details
    }

    // Builds the Dagger graph from the app component and a CommonModule bound to this view, and
    // injects the presenter used as mPresenter.
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    // The presenter delivers the result here. When checkData rejects it, c.msg becomes the error
    // text, falling back to Constant.UN_KNOW_ERROR when msg is null.
    override fun getCardAddDetails(c: CardAddDetailsBean) {
        if (checkData(c)) {
            setLibAndUseInfoUi(c)
            setContentCenterView(c.content)
        } else {
            showFailText(null,Throwable(c.msg ?: Constant.UN_KNOW_ERROR),true)
        }
    }

    /**
     * 兑换码处理
     */
    private fun setVouncherNumberView(claim_code: String) {
        // Exactly ten characters are required, one per digit view. A code such as "ABC" hides the
        // block and shows a toast instead.
        if (claim_code.length != 10) {
            findViewById<AutoLinearLayout>(R.id.vouncher_number).visibility = GONE
            ToastUtils.showShort("兑换码错误,请联系管理员")
            return
        }
        findViewById<AutoLinearLayout>(R.id.vouncher_number).visibility = VISIBLE
        // Each view shows one character: text_3 shows claim_code[3].
        val textViews = arrayOf(text_0,text_1,text_2,text_3,text_4,text_5,text_6,text_7,text_8,text_9)
        for ((i,v) in textViews.withIndex()) run {
            v.text = claim_code.substring(i,i + 1)
        }
        // Copies the whole code as one string, not the individual digits.
        cope.setOnClickListener {
            val cmb: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = claim_code//复制内容
            ToastUtils.showShort("复制成功")
        }
    }

    /**
     * content
     */
    private fun setContentCenterView(contentBean: CardAddDetailsBean.ContentBean?) {
        // With null content the layout keeps whatever setTopView and the XML already set.
        if (contentBean == null) {
            return
        }
        val contentOther = contentBean.other
        val cash = contentOther?.cash
        var user_info = contentBean.user_info
        var lib_info = contentBean.lib_info

        // Every optional view is reset first, so state 3 or an unknown state shows none of them.
        // INVISIBLE keeps the space of card_number and time in the layout; GONE does not.
        nodata.visibility = View.GONE
        vouncher_number.visibility = View.GONE
        card_number.visibility = INVISIBLE
        time.visibility = INVISIBLE
        create_time.text = "创建时间：${contentOther?.create_time}"
        // State 1 shows the draw time and card number. State 2 shows the code block and card
        // number. State 4 shows only nodata. State 5 shows the describe text in the time view.
        when (state) {
            1 -> {
                time.visibility = VISIBLE
                time.setTextColor(ContextCompat.getColor(mContext,R.color.txt_6))
                time.text = "领取时间:${contentOther?.draw_time}"
                card_number.visibility = VISIBLE
                card_number.text = "卡号：${user_info?.reader_id}"
            }
            2 -> {
                // A missing code becomes the empty string, which fails the ten-character check, so
                // the block is hidden and the error toast shown.
                val vouncher_numberStr = user_info?.claim_code ?: ""
                setVouncherNumberView(vouncher_numberStr)
                card_number.visibility = VISIBLE
                card_number.text = "卡号：${user_info?.reader_id}"
            }
            4 -> {
                nodata.visibility = View.VISIBLE
            }
            5 -> {
                time.visibility = VISIBLE
                time.setTextColor(ContextCompat.getColor(mContext,R.color.txt_6))
                time.text = contentOther?.describe
                card_number.visibility = VISIBLE
                card_number.text = "卡号：${user_info?.reader_id}"
            }
        }

    }

    /**
     * 图书馆和办理信息
     */
    private fun setLibAndUseInfoUi(cardAddDetailsBean: CardAddDetailsBean) {
        val content = cardAddDetailsBean.content
        val user_info = content?.user_info
        val lib_info = content?.lib_info
        // Library name and type are joined with a middle dot.
        libs_name.text = "${lib_info?.name}·${lib_info?.type}"
        // TextUtils.isEmpty treats null as empty, so both a missing and a blank address show the
        // placeholder.
        address_txt.text = if (TextUtils.isEmpty(lib_info?.address)) "未知地址" else lib_info?.address
        tel_number.text = if (TextUtils.isEmpty(lib_info?.tel)) "未知号码" else lib_info?.tel
        use_info.text = "姓名：${user_info?.username}"
        use_tel_number.text = "电话号码：${user_info?.tel}"
        use_card_number.text = "身份证号码：${user_info?.id_card}"
        // 设置二维码和密码信息等
        val qr_code = content?.other?.qr_code
        val hint_msg = content?.other?.hint_msg
        // The hint message is shown in the password view only when it is non-empty.
        if (!TextUtils.isEmpty(hint_msg)) {
            password.visibility = VISIBLE
            password.text = hint_msg
        } else {
            password.visibility = GONE
        }
        // radio_send is shown only when qr_code is present. This runs after setTopView, so it can
        // show the button again even though states 3 and 4 hid it there.
        if (TextUtils.isEmpty(qr_code)) {
            radio_send.visibility = GONE
        } else {
            radio_send.visibility = VISIBLE
            radio_send.setOnClickListener{
                // The dialog builds its image from a fixed prefix plus qr_code. Its callback hands
                // back the drawable, and storage permissions are requested before saving it.
                QrCodeDialog(this,"http://www.bookapp.example/" + qr_code,object : CallBackT<Drawable> {
                    override fun doNext(i: Int, t: Drawable?) {
                        getPermission(
                                arrayOf(
                                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                                ), Constant.READ_WRITE_EXTERNAL, object : EmptyPermissionView() {
                            // This hook is passed to getPermission, and the save is started from
                            // it.
                            override fun doThing() {
                                savePhotoToLocal(t)
                            }
                        })
                    }
                }).show()
            }
        }
    }

    /**
     * 保存图片到本地
     */
    fun savePhotoToLocal(drawable: Drawable?) {
        if (drawable == null) {
            return
        }
        // The cast succeeds only when the dialog's drawable is a BitmapDrawable.
        val bitmap = (drawable as BitmapDrawable).bitmap
        if (bitmap != null) {
            // Both toasts are posted with runOnUiThread, so they appear on the UI thread whichever
            // thread FileUtils calls back on.
            FileUtils.savePhoto(this,bitmap,object : FileUtils.SaveResultCallback {
                override fun onSavedSuccess(fileName : String) {
                    runOnUiThread{ ToastUtils.showShort("保存成功：${fileName}",1) }
                }

                override fun onSavedFailed() {
                    runOnUiThread{ ToastUtils.showShort("保存失败")}
                }
            })
        }
    }

    override fun fail(code: Int, e: Throwable) {
        // A code of 0 is passed to showFailText as a true flag; any other code passes false.
        showFailText(null,e,code == 0)
    }

    override fun init() {
        // The extras must be read before setTopView and refresh, which both depend on them.
        guid = intent.getStringExtra("guid")
        state = intent.getIntExtra("state",-1)
        node = intent.getIntExtra("node",-1)
        initStatusBar(rel_bar_title)
        // throttleFirstClick drops rapid repeated taps on back.
        RxViewUtils.throttleFirstClick(radio_back,object :RxViewUtils.RxViewOnClickListener{
            override fun onClick(view: View?) {
                finish();
            }
        });
        setTopView()
        setKongClick()
        refresh()
    }

    override fun refresh() {
        super.refresh()
        // node is sent as text: node 1 becomes "1".
        mPresenter.getData("$node",guid)
    }

    /**
     * 设置头部颜色
     */
    private fun setViewColor(color : Int) {
        // color is a resource id, used for both backgrounds and the status bar.
        rl_lib_info_rl.setBackgroundResource(color)
        rel_bar_title.setBackgroundResource(color)
        StatusBarUtil.setStatusBar(this,true,true,color)
        StatusBarUtil.setStatusTextColor(true,this)
    }

    /**
     * 设置字体颜色
     */
    private fun setTextColor(textColor : Int) {
        // imageTintList needs API 21 or later. On older devices the two icons keep their original
        // tint while the texts are still recolored.
        if (Build.VERSION.SDK_INT >= 21) {
            radio_back.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, textColor))
            address_icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, textColor))
        }
        // The same color is applied to all five header text views.
        for (t in arrayOf(txt_title,libs_name,card_number,address_txt,tel_number)){
            t.setTextColor(ContextCompat.getColor(mContext,textColor))
        }
    }

    /**
     * 设置 图片
     */
    private fun setStateImage(imageId: Int) {
        // The image is made visible here because state 3 hides it.
        state_image.visibility = View.VISIBLE
        state_image.setImageResource(imageId)
    }


    // Only node 1 is styled. Each state picks the background, the text color, the state image, the
    // content heading and whether the copy button is shown. Only state 2 shows the copy button,
    // which matches the code block that setContentCenterView shows.
    private fun setTopView() {
        if (node == 1) {
            txt_title.text = "人脸办证";
            when (state) {
                1 -> // 设置已经领取状态
                {
                    setViewColor(R.color.color_80)
                    setTextColor(R.color.white)
                    setStateImage(R.mipmap.icon_yilingqu_2)
                    content_title.text = "已领取"
                    cope.visibility = View.GONE
                }
                2 -> // 设置未领取
                {
                    setViewColor(R.color.colorAccent)
                    setTextColor(R.color.white)
                    setStateImage(R.mipmap.icon_weilingqu_2)
                    content_title.text = "凭证号码"
                    cope.visibility = View.VISIBLE
                }
                3 ->  // 失败
                {
                    setViewColor(R.color.colorAccent)
                    setTextColor(R.color.white)
                    state_image.visibility = View.GONE
                    radio_send.visibility = View.GONE
                    content_title.text = "订单未完成"
                    cope.visibility = View.GONE

                }
                4 ->  // 失效
                {
                    setViewColor(R.color.color_ce)
                    setTextColor(R.color.color_87)
                    setStateImage(R.mipmap.icon_yishixiao_2)
                    radio_send.visibility = View.GONE
                    content_title.text = "订单已失效"
                    cope.visibility = View.GONE
                }
                5 ->  // 冻结
                {
                    setViewColor(R.color.color_80)
                    setTextColor(R.color.white)
                    setStateImage(R.mipmap.nolingqu)
                    content_title.text = "无需领取"
                    cope.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * guid 指定guid
         * state 状态
         * node 人脸或者凭证
         */
        fun startAcitivty(context: Context, guid: String, state: Int, node: Int) {
            // The extra keys must match the ones init reads: "guid", "state" and "node".
            var intent = Intent(context, OperationRecordDetailsActivity::class.java)
            intent.putExtra("guid", guid)
            intent.putExtra("state", state)
            intent.putExtra("node", node)
            context.startActivity(intent)
        }
    }

}
