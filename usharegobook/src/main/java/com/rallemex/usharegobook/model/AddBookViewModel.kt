/*
 * Fetches book details, book categories and reader-card checks, and uploads images, through
 * RetrofitUtil.apiService. Each call runs inside netWorkRequestWithView and publishes its outcome
 * to a MutableLiveData field for observers. Three lookups share isbnBookResult: by ISBN, by
 * library barcode and by drift barcode. An observer therefore cannot tell which lookup posted a
 * value unless it tracks that itself. A result is posted only when checkData passes, except where
 * a failure branch posts a placeholder or the raw response.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.BookTypeEntity
import com.rallemex.usharegobook.domain.ReturnBookDetailsBean
import com.rallemex.usharegobook.domain.ScanBookEntity
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.encrypt.EncryptUtils
import com.rallemex.usharegobook.util.FileToPart

import java.io.File

class AddBookViewModel(application: Application) : NetWorkViewModel(application){

    /**
     * Pairs the response code with a book. On the ISBN and drift lookups a failed check still
     * posts here, with a ScanBookEntity whose fields are all null apart from a false flag.
     */
    val isbnBookResult = MutableLiveData<Pair<Int, ScanBookEntity?>>()
    val bookTypeResult = MutableLiveData<List<BookTypeEntity>>()
    /**
     * First is img and second is thumb_img; a missing value becomes an empty string.
     */
    val sendUrlResult = MutableLiveData<Pair<String, String>>()
    val toActionResult = MutableLiveData<ReturnBookDetailsBean>()
    val checkReaderCardResult = MutableLiveData<Boolean>()

    fun getBookDetailsByIsbn(isbn:String){
        netWorkRequestWithView {
            // the request is signed with the MD5 of key + isbn
            val response =  RetrofitUtil.apiService.getBookDetailsByIsbn(isbn, EncryptUtils.encryptMD5ToString("YOUR_MD5_KEY$isbn"))
            if(checkData(response)) {
                isbnBookResult.value = Pair(response.code,response.content)
            }else{
                val d = ScanBookEntity(null,null,null,null,null,null,null,null,null,null,null,false,null,null,null,null)
                isbnBookResult.value = Pair(response.code,d)
            }
        }
    }

    fun getBookType(){
        netWorkRequestWithView {
            val response =  RetrofitUtil.apiService.getBookType()
            if(checkData(response, true, false, false)) {
                bookTypeResult.value = response.content
            }
        }
    }

    fun sendPic(file:File,type:Int){
        netWorkRequestWithView {
            // The form part is named "share" only when type is 1; for example, type 2 or 0 uploads
            // as "book_img".
            val part = FileToPart.getBodyByFile(if(type==1) "share" else "book_img", file)
            val response =  RetrofitUtil.apiService.sendFile(part)
            if(checkData(response, true, false, false)) {
                sendUrlResult.value = Pair(response.content?.img?:"",response.content?.thumb_img?:"")
            }
        }
    }

    fun getBookDetailsByBarCode(info:String,caseGuid: String) {
        netWorkRequestWithView {
            val userId = mUserHelper.getUserId()
            val response = RetrofitUtil.apiService.getLibBookInfo(userId,info,caseGuid)
            if(checkData(response)) {
                val one = response.content
                val two = one?.book_info
                // Builds the entity field by field from book_info, taking lib_id from
                // content.other; positions 4, 9 and 16 stay null.
                val d = ScanBookEntity(
                    two?.ISBN, two?.author, two?.book_name, null, two?.intro, two?.pre_time,
                    two?.press, two?.price, null, two?.type_id, two?.type_name, false, two?.ban_code
                    ,one?.other?.lib_id,two?.callno,null
                )
                isbnBookResult.value = Pair(response.code, d)
            }else{
                // Unlike the other lookups, a failed barcode check leaves isbnBookResult untouched
                // and passes the whole response to toActionResult.
                toActionResult.value = response
            }
        }
    }

    fun checkReaderCard(libId:String,userId:String){
        netWorkRequestWithView {
            val response =  RetrofitUtil.apiService.checkReaderCard(libId, userId)
            // Posts both outcomes, so observers receive false as well as true.
            checkReaderCardResult.value = checkData(response)
        }
    }

    fun getBookDetailsByBarCodeForDrift(info:String,caseGuid: String) {
        netWorkRequestWithView {
            val userId = mUserHelper.getUserId()
            val response = RetrofitUtil.apiService.getDriftBookInfoByBorrowInfo(userId,info,caseGuid)
            if(checkData(response)) {
                isbnBookResult.value = Pair(response.code, response.content)
            }else{
                val d = ScanBookEntity(null,null,null,null,null,null,null,null,null,null,null,false,null,null,null,null)
                isbnBookResult.value = Pair(response.code,d)
            }
        }
    }

}
