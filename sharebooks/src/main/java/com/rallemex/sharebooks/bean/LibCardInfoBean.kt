/*
 * Holds a user's library card data, made of library info and reader info, and turns three API
 * result codes into dialogs. operationByCodes compares the code with Constant.CODE_203, CODE_204
 * and CODE_205; for each match it shows a CommonDialog with the server message and returns true,
 * otherwise it returns false. Choice 0 under 203 hands this card's lib_id back through callBack,
 * while under 204 and 205 it opens AddLibsIdCardActivity with this bean. The nested beans are
 * Serializable too, so the whole object can be serialized.
 */
package com.rallemex.sharebooks.bean

import android.content.Context
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackT
import com.rallemex.sharebooks.operation.ui.card.AddLibsIdCardActivity
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.dialog.CommonDialog
import java.io.Serializable

/**
 * 用户图书馆身份证 Api 返回数据模型
 * */
open class LibCardInfoBean : Serializable {

    var lib_info: LibInfoBean? = null
    var read_info: ReadInfoBean? = null


    class LibInfoBean : Serializable {
        var lib_id: String? = null
        var lib_name: String? = null
        var img: String? = null
    }

    class ReadInfoBean : Serializable {
        var account: String? = null
        var username: String? = null
        var id: String? = null
        var type: String? = null
        var read_id: String? = null
    }

    /**
     * Returns true as soon as the dialog is shown, before the user chooses anything; the choice is
     * handled later inside the CallBack lambda. The method is open, so subclasses can override it.
     */
    open fun operationByCodes(code: String?, msg: String?, mContext: Context?, callBack: CallBackT<String>): Boolean {

        if (code == Constant.CODE_203) {//该图书馆没有关联该用户,

            CommonDialog(mContext, msg, CallBack { doWhat ->
                when (doWhat) {
                    // Only choice 0 is acted on; any other value does nothing here.
                    0 -> {
                        //0为切换
                        val lib_id = lib_info?.lib_id
                        // A null or empty lib_id sends nothing to callBack and shows a toast
                        // instead; otherwise callBack receives 0 and the id.
                        if (lib_id != null && !lib_id.isEmpty())
                            callBack.doNext(0, lib_id)
                        else
                            ToastUtils.showShort("图书馆id为空 无法切换")
                    }
                }
            }).show()

            return true
        } else if (code == Constant.CODE_204) {
            CommonDialog(mContext, msg, CallBack { doWhat ->
                when (doWhat) {
                    0 -> {
                        //跳转到添加图书馆身份证界面
                        AddLibsIdCardActivity.startActivity(mContext, this@LibCardInfoBean)
                    }
                }
            }).show()

            return true
        } else if (code == Constant.CODE_205) {

            // Handled exactly like CODE_204; only the msg text shown in the dialog can differ.
            CommonDialog(mContext, msg, CallBack { doWhat ->
                when (doWhat) {
                    0 -> {
                        //跳转到添加图书馆身份证界面
                        AddLibsIdCardActivity.startActivity(mContext, this@LibCardInfoBean)
                    }
                }
            }).show()

            return true
        }

        // Any other code, including null, falls through here, so the caller keeps handling it.
        return false
    }
}
