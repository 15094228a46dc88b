/*
 * Wraps the backend's reply to a scanned book return and turns three result codes into
 * confirmation dialogs. The outer bean passes its inherited code and msg to the content object,
 * and the content object picks the dialog and reports the user's choice through a
 * CallBackT<String>. The Boolean result only says whether a dialog was opened. The user's choice
 * arrives later, when the dialog calls back.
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
 * 归还书籍扫过事后端给出的结全 筛能性很多
 */

class RetrunBookInfoByCodeBean : CommonData() {

    // code 203 非同一图书馆切换失败
    // code 204 无图书馆卡提示绑定
    // code 205 非同一图书馆提示去查看
    var content: ContentBean? = null


    /**
     * Returns false when content is null, so the caller then handles the code itself.
     */
    fun operationByCode(context: Context?, callBack: CallBackT<String>): Boolean {
        return content?.operationByCodes(code, msg, context, callBack)?:false
    }

    class ContentBean : LibCardInfoBean() {
        var other: OtherBean? = null
        var book_info: BookInfoBean? =null


        class  BookInfoBean : com.rallemex.sharebooks.bean.BookInfoBean(){
            var borrow_time: String? = null // 借书时间
            var return_time: String? = null  // 还书时间
            var callno: String? = null  // 索书号
            var ban_code: String? = null // 条形码
        }


        class OtherBean : Serializable{
            var lib_name: String? = null // 最后一次借阅的图书馆名
            var lib_id: String? = null  // 图书馆id
            var past: String? = null  // 绑定的图书卡过期时间
        }

        override fun operationByCodes(
            code: String?,
            msg: String?,
            context: Context?,
            callBack: CallBackT<String>
        ): Boolean {
            // Code 203 asks the user to switch library. Confirming (op 0) sends 0 with lib_info's
            // lib_id, and any other op sends 1 with null.
            if (code == Constant.CODE_203){  // 非同一图书馆切换失败

                CommonDialog(context, msg, object : CallBack{
                    override fun doNext(op: Int) {
                        when(op){
                            0 -> {
                                // If lib_id is null or empty, only a toast is shown, and callBack
                                // is not called at all for this choice.
                                if (lib_info?.lib_id.isNullOrEmpty()){
                                    ToastUtils.showShort("图书馆id为空 无法切换")
                                }else{
                                    callBack.doNext(0,lib_info?.lib_id)
                                }

                            }
                            else -> {  // 取消
                                callBack.doNext(1,null)
                            }

                        }
                    }

                }).show()
                return true
            }else if (code == Constant.CODE_204){ // 无图书馆卡提示绑定



                // Codes 204 and 205 behave the same. Op 0 opens the card-binding screen and passes
                // this ContentBean to it.
                CommonDialog(context, msg, object : CallBack{
                    override fun doNext(op: Int) {
                        when(op){
                            0 -> {
                                AddLibsIdCardActivity.startActivity(context, this@ContentBean)
                            }
                            1 -> {  // 取消

                            }

                        }
                        // This runs after every op, including 0, so the caller always sees 1 with
                        // null once the dialog closes.
                        callBack.doNext(1,null)
                    }

                }).show()


                return true
            }else if (code == Constant.CODE_205){

                CommonDialog(context, msg, object : CallBack{
                    override fun doNext(op: Int) {
                        when(op){
                            0 -> {
                                AddLibsIdCardActivity.startActivity(context, this@ContentBean)
                            }
                            1 -> {  // 取消


                            }

                        }
                        callBack.doNext(1,null)
                    }

                }).show()
                return true
            }
            // Any other code, including null, shows no dialog.
            return false
        }

    }
}
