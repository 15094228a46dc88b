/*
 * Uploads the front and back identity-card images for OCR and publishes the recognised data
 * through ocrInfo. setOcr packs both files into one request body under separate field names and
 * runs the call inside netWorkRequestWithView.
 */
package com.rallemex.usharegobook.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rallemex.usharegobook.base.NetWorkViewModel
import com.rallemex.usharegobook.domain.OcrInfoEntity
import com.rallemex.usharegobook.network.RetrofitUtil
import com.rallemex.usharegobook.util.FileToPart
import java.io.File

class ApplyPictureCardViewModel(application: Application) : NetWorkViewModel(application) {
    val ocrInfo = MutableLiveData<OcrInfoEntity>()

    /**
     * 上傳圖片
     * @param [idPortraitFile] 身分證正面檔案
     * @param [idNationalEmblemFile] 身分證反面檔案
     */
    fun setOcr(idPortraitFile: File, idNationalEmblemFile: File) {
        netWorkRequestWithView {
            RetrofitUtil.apiService.ocrPicture(
                "wx_applet",
                FileToPart.getBodyByFile(
                    "card_img_front" to idPortraitFile,
                    "card_img_back" to idNationalEmblemFile
                )
            ).also { bean ->
                if (checkData(bean, true)) {
                    // Only set when checkData accepts the response, so a rejected reply leaves
                    // observers without an update.
                    ocrInfo.value = bean.content
                }
            }
        }
    }
}
