/*
 * Reads a barcode or QR code from a picture file and hands its text back as the scan result. init
 * takes the file path from a system property and passes it to decodeFrame. decodeFrame turns the
 * picture into pixels, then into luminance, then into a black-and-white matrix for the zxing
 * reader. When a code is found, init sets the result and finishes.
 */
package com.rallemex.usharegobook.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResultLauncher
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.king.zxing.CameraScan
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityCustomCaptureBinding
import com.rallemex.usharegobook.model.EmptyModel
import java.io.FileInputStream

/**
 * 扫码（二维码/ISBN条形码）。识别到的内容放在 CameraScan.SCAN_RESULT 里返回，
 * 调用方用 CameraScan.parseScanResult(intent) 取出。
 * 摄像头的画面取自系统属性 sharebooks.camera.frame 所指的图片文件；没有画面或画面里
 * 没有码时停在取景界面。
 */
class CustomCaptureActivity : BaseActivity<EmptyModel>() {
    override val mViewBinding: ActivityCustomCaptureBinding by lazy {
        ActivityCustomCaptureBinding.inflate(layoutInflater)
    }

    override fun getTitleSting(): String? = ""

    override fun initMutableLiveDataObserve() {
    }

    override fun init() {
        // If the property is unset or nothing decodes, init returns early without setting a
        // result, so leaving the screen later reports RESULT_CANCELED.
        val result = decodeFrame(System.getProperty(FRAME_PROPERTY) ?: return) ?: return
        setResult(RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, result))
        finish()
    }

    /**
     * Any exception is turned into null: a missing file, an undecodable image, or a second
     * NotFoundException from the pure-barcode retry.
     */
    private fun decodeFrame(path: String): String? = try {
        val bitmap = FileInputStream(path).use { BitmapFactory.decodeStream(it) }
        // Holds one ARGB int per pixel, row by row with a stride equal to the width; for example,
        // a 640x480 frame fills 307200 entries.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer thresholds the luminance in local blocks, so uneven lighting still
        // yields black and white modules.
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        try {
            // Only a NotFoundException from this TRY_HARDER pass reaches the retry; other reader
            // errors go straight to the outer catch.
            MultiFormatReader().decode(source, mapOf(DecodeHintType.TRY_HARDER to true)).text
        } catch (e: NotFoundException) {
            // The search misses a few QR codes; a frame that holds the code alone is then read as such.
            MultiFormatReader().decode(source, mapOf(DecodeHintType.PURE_BARCODE to true)).text
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        const val FRAME_PROPERTY = "sharebooks.camera.frame"

        /**
         * The launcher's callback receives the RESULT_OK intent set in init.
         */
        fun startActivity(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, CustomCaptureActivity::class.java))
        }
    }
}
