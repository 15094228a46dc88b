/*
 * Runs a QR-code scanning screen that shows the camera preview on a SurfaceView and acts on
 * whatever text is decoded. onResume either starts the camera at once or waits for surfaceCreated.
 * initCamera then opens the camera, maps the on-screen scan box into camera coordinates and
 * creates the CaptureActivityHandler. The handler reports results through callBackOfMessage into
 * handleDecode, which beeps, vibrates and, after a delay, opens a book screen, returns data to the
 * caller or shows a retry dialog. onPause stops the handler and closes the camera, and onDestroy
 * frees the timer and the beep player.
 */
package com.rallemex.sharebooks.util.scanner

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.AbstractBaseActivity
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestHomeActivity
import com.rallemex.sharebooks.operation.ui.epubbook.BookEpubDetailsActivity
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.bar.StatusBarUtil
import com.rallemex.sharebooks.util.scanner.decoding.InactivityTimer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.zxing.Result

import java.io.IOException
import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_scaner_code.*

/**
 * describe: 扫描二维码
 */

class ActivityScannerCode : AbstractBaseActivity(), SurfaceHolder.Callback {

    // Set in initView and dereferenced with !! in initCamera, so initView must run before any
    // camera start.
    private var mScannerCodeWeakReference: WeakReference<ActivityScannerCode>? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_scaner_code
    }

    // Lets onResume choose between starting the camera at once and waiting for surfaceCreated,
    // since the camera can only open on an existing surface.
    private var hasSurface: Boolean = false
    private var inactivityTimer: InactivityTimer? = null
    private var playBeep: Boolean = false
    private var vibrate: Boolean = false

    // Non-null only from a successful initCamera until onPause; restart requests use ?. so they do
    // nothing while the camera is stopped.
    var handler: CaptureActivityHandler? = null


    override fun initView() {
        initStatusBar(all_title_bar)
        mScannerCodeWeakReference = WeakReference(this)
        initScannerAnimation()
        // 初始化 CameraManager
        CameraManager.init(mContext)
        hasSurface = false
        inactivityTimer = InactivityTimer(this)
        // Clicks on back and light reach onClick through this throttle, so fast repeated taps are
        // dropped.
        RxViewUtils.throttleFirstClick(this, this, R.id.img_back, R.id.img_open_close_light)
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setStatusBar(this@ActivityScannerCode, true,
                    true, android.R.color.black)
            StatusBarUtil.setStatusTextColor(true, this@ActivityScannerCode)
        }

    }

    //获取x轴坐标
    var x: Int = 0

    //获取y轴坐标
    var y: Int = 0

    //获取矩形框的宽度
    var cropWidth: Int = 0
        set(value) {
            field = value
            // Pushes the crop size into CameraManager's shared static frame size; the backing
            // field is written first, so cropWidth already reads the new value here.
            CameraManager.FRAME_WIDTH = cropWidth
        }

    //获取矩形框的高度
    var cropHeight: Int = 0
        set(value) {
            field = value
            CameraManager.FRAME_HEIGHT = cropHeight
        }


    override fun onResume() {
        super.onResume()
        val surfaceView = findViewById<SurfaceView>(R.id.capture_preview)
        val surfaceHolder = surfaceView.holder
        // On a resume after pause the surface still exists and surfaceCreated will not fire again,
        // so the camera must be started directly.
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            // surfaceCreated will call initCamera once the surface is ready.
            surfaceHolder.addCallback(this)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
        playBeep = true
        val audioService = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The beep is kept only in normal ringer mode; silent and vibrate modes turn it off.
        if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false
        }
        initBeepSound()
        // Vibration is re-enabled on every resume, whatever the ringer mode.
        vibrate = true
    }

    override fun onPause() {
        super.onPause()
        if (handler != null) {
            // Decoding stops before pending messages are cleared and the camera closes, and the
            // handler is dropped so the next initCamera builds a fresh one.
            handler!!.quitSynchronously()
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
        CameraManager.get().closeDriver()
    }

    override fun onDestroy() {
        super.onDestroy()
        inactivityTimer!!.shutdown()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Guards against a repeated surfaceCreated opening the camera twice.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Makes the next onResume wait for a new surface instead of opening the camera on a dead
        // one.
        hasSurface = false
    }

    fun handleDecode(result: Result) {
        inactivityTimer?.onActivity()
        playBeepSoundAndVibrate()
        val resultString = result.text
        showDialog()
        //添加延时控制
        val handle = Handler()
        // The 500 ms delay keeps the progress dialog visible before the result is routed.
        handle.postDelayed(object : Runnable {
            override fun run() {
                dissDialog()
                if (!TextUtils.isEmpty(resultString)) {
                    // SPLIT_TOKEN is used as a regex. Trailing empty pieces are dropped, so text
                    // ending right after the token gives one piece and falls through to the later
                    // checks.
                    if (resultString.contains(Constant.SPLIT_TOKEN)) {
                        val data = resultString.split(Constant.SPLIT_TOKEN.toRegex()).dropLastWhile { it.isEmpty() }
                        if (data.size > 1) {
                            val token = data[1].split(Constant.SPLIT_KEY.toRegex()).dropLastWhile { it.isEmpty() }
                            // For text "A" + SPLIT_TOKEN + "B" + SPLIT_KEY + "C", data[1] is "B" +
                            // SPLIT_KEY + "C" and homeToken is "B".
                            val homeToken = token[0]
                            startActivity(mContext, BookChestHomeActivity::class.java,
                                    arrayOf("token"), arrayOf(homeToken))
                            finish()
                            return
                        }
                    }
                }
                // The whole scanned text, not a part of it, is passed as the ebook token.
                if (resultString.contains(Constant.EBOOK)) {
                    startActivity(mContext, BookEpubDetailsActivity::class.java,
                            arrayOf("token", "isshowcollkey"),
                            arrayOf(resultString, Constant.YES))
                    finish()
                    return
                }
                if (resultString.contains("drift")) {
                    // This split is on a plain string. Only text with exactly one SPLIT_DRIFT
                    // returns data; other drift text falls through to the error dialogs.
                    if (resultString.split(Constant.SPLIT_DRIFT).size == 2) {
                        val dataIntent = resultString.split(Constant.SPLIT_DRIFT)
                        if (dataIntent.size == 2) {
                            val data = dataIntent[1]
                            val resultIntent = Intent()
                            resultIntent.putExtra("data", data)
                            // Hands the part after SPLIT_DRIFT back to the activity that started
                            // this screen for a result.
                            this@ActivityScannerCode.setResult(RESULT_OK, resultIntent)
                            finish()
                        }
                        return
                    }

                }
                // Text that reached here matched no format. Eight-character text gets a
                // retry-or-exit dialog, and all other text gets a mismatch notice; both retry
                // through restart_preview.
                if (resultString.length == 8) {
                    AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("很抱歉，解析二维码出错，请再试一次！")
                            .setCancelable(false)//点击屏幕其他位置，不会取消
                            .setIcon(R.mipmap.ic_launcher)
                            .setPositiveButton("再试一次") { dialog, which -> handler?.sendEmptyMessage(R.id.restart_preview) }
                            .setNegativeButton("退出") { dialog, which -> finish() }
                            .show()

                } else {
                    AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("该二维码与易栈二维码标准不匹配，请核对后再试")
                            .setIcon(R.mipmap.ic_launcher)
                            .setCancelable(false)//点击屏幕其他位置，不会取消
                            .setPositiveButton("我知道了") { dialog, which -> handler?.sendEmptyMessage(R.id.restart_preview) }
                            .show()
                }


            }
        }, 500)
    }

    // True while the flashlight is off; each tap flips it and swaps the icon.
    private var flag = true

    //闪光灯
    private fun openOrCloseLight() {
        if (flag) {
            flag = false
            // 开闪光灯
            CameraManager.get().openLight()
            img_open_close_light.setImageResource(R.mipmap.icon_on)

        } else {
            flag = true
            //关闪光灯
            CameraManager.get().offLight()
            img_open_close_light.setImageResource(R.mipmap.icon_off)
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    private fun initScannerAnimation() {
        val mQrLineView = findViewById<ImageView>(R.id.capture_scan_line)
        RxAnimationTool.ScaleUpDowm(mQrLineView)
    }

    private var mediaPlayer: MediaPlayer? = null

    // Builds the player only once while beeping is on. The completion listener rewinds it, so
    // every start plays the beep from the beginning. If loading throws, mediaPlayer is null again
    // and later scans stay silent.
    private fun initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Hardware volume keys then adjust the music stream that the beep uses.
            volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setOnCompletionListener { player -> player.seekTo(0) }
            val file = resources.openRawResourceFd(R.raw.beep)
            try {
                mediaPlayer!!.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                file.close()
                mediaPlayer!!.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                mediaPlayer!!.prepare()
            } catch (e: IOException) {
                e.printStackTrace()
                mediaPlayer = null
            }

        }
    }

    private fun playBeepSoundAndVibrate() {
        if (playBeep) {
            // start is null-safe because the player may not exist when loading failed or the
            // ringer was not normal at resume.
            mediaPlayer?.start()
        }
        if (vibrate) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VIBRATE_DURATION)
        }
    }

    private val callBackOfMessage = object : CallBackOfMessage {
        // A non-null obj is treated as a decoded Result; null asks the handler to restart the
        // preview.
        override fun doNext(tag: Int, obj: Any?) {
            if (obj != null) {
                handleDecode(obj as Result)
            } else {
                handler?.sendEmptyMessage(R.id.restart_preview)
            }

        }
    }

    private fun initCamera(surfaceHolder: SurfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder)
            val manager = CameraManager.get()
            //获取扫描框参数大小
            val cameraResolution = manager
                    .cameraResolution
            val cameraWidth = cameraResolution.x
            val cameraHeight = cameraResolution.y

            /*
                 * 获取布局中扫描框的位置信息
                 * 在扫描函数中计算扫描框的坐标比较准确
                 */
            val scanLayout = findViewById<RelativeLayout>(R.id.capture_crop_layout)
            val mContainer = findViewById<RelativeLayout>(R.id.capture_container)
            // Horizontal layout values are scaled by cameraHeight and vertical ones by
            // cameraWidth, so camera axes are swapped against the layout. With a 540x960
            // container, a 1920x1080 resolution and box left 135, top 200, x = 135*1080/540 = 270
            // and y = 200*1920/960 = 400. Multiplying before the integer division keeps precision.
            val x = scanLayout.left * cameraHeight / mContainer.width
            val y = scanLayout.top * cameraWidth / mContainer.height
            val width = scanLayout.width * cameraHeight / mContainer.width
            val height = scanLayout.height * cameraWidth / mContainer.height
            //设置扫描框
            this@ActivityScannerCode.x = x
            this@ActivityScannerCode.y = y
            this@ActivityScannerCode.cropWidth = width
            this@ActivityScannerCode.cropHeight = height
        } catch (ioe: IOException) {
            // Any failure to open or measure leaves handler null, so no decoding runs until the
            // next resume or surface creation.
            return
        } catch (e: RuntimeException) {
            return
        }

        // Keeps a handler that already exists instead of creating a second decoder.
        if (handler == null) {
            handler = CaptureActivityHandler(mScannerCodeWeakReference!!.get(), callBackOfMessage)
        }
    }


    override fun onClick(v: View?) {

        // Only the two throttled ids are expected here; v is assumed non-null.
        when (v!!.id) {
            R.id.img_back -> finish()
            R.id.img_open_close_light -> {
                openOrCloseLight()
            }
        }
    }

    companion object {
        /**
         * Vibration lasts 200 ms, and the beep plays at half volume on both channels.
         */
        private var VIBRATE_DURATION = 200L
        private var BEEP_VOLUME = 0.5f
    }
}
