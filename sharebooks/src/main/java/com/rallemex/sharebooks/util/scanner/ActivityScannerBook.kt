/*
 * Runs a camera barcode scanner for several book workflows; the launching intent's "type",
 * "caseGuid" and "caseType" extras decide which code is expected and which presenter request a
 * decoded code triggers. The camera opens once the preview surface exists, either in onResume or
 * in surfaceCreated, and a CaptureActivityHandler, built over a weak reference to this activity,
 * delivers decode results through callBackOfMessage into handleDecode. handleDecode beeps,
 * vibrates, validates the code and calls the presenter, whose replies come back through the view
 * callbacks. Each reply either hands off to AddBookActivity and finishes, posts a choice on RxBus,
 * or restarts scanning by sending restart_preview to the handler, which exists only between
 * onResume and onPause.
 */
package com.rallemex.sharebooks.util.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.BookChestListBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.DriftBookInfoByCodeBean
import com.rallemex.sharebooks.bean.LibrarBookDetailsBean
import com.rallemex.sharebooks.bean.RetrunBookInfoByCodeBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.common.callback.CallBackT
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.ui.chestbook.AddBookActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.EncryptUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.bar.StatusBarUtil
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.util.scanner.decoding.InactivityTimer
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.dialog.OkDialog
import com.rallemex.sharebooks.view.popwindow.BookListPopWindow
import com.google.zxing.Result
import kotlinx.android.synthetic.main.activity_scaner_book.*

import java.io.IOException
import java.lang.ref.WeakReference

/**
 * 扫描类
 */
class ActivityScannerBook : BaseActivity<ActivityScannerBookPresenter>(), SurfaceHolder.Callback, CommonViewInterface.ActivityScannerBookActivityView {


    // 扫描框宽度，同步到 CameraManager
    var cropWidth = 0
        set(cropWidth) {
            field = cropWidth
            // The width is also written into CameraManager's class-level FRAME_WIDTH, so it
            // outlives this instance; initCamera sets it in preview coordinates.
            CameraManager.FRAME_WIDTH = field
        }

    // 扫描框高度，同步到 CameraManager
    var cropHeight = 0
        set(cropHeight) {
            field = cropHeight
            // Same as the width: initCamera writes the preview-space height into
            // CameraManager.FRAME_HEIGHT.
            CameraManager.FRAME_HEIGHT = field
        }

    /**
     * True while the preview surface exists: surfaceCreated sets it and surfaceDestroyed clears
     * it. onResume reads it to choose between opening the camera at once and waiting for the
     * callback.
     */
    private var isHasSurface: Boolean = false

    /**
     * Notified on every decode and shut down in onDestroy.
     */
    private var inactivityTimer: InactivityTimer? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Worked out again in each onResume from the ringer mode; initBeepSound and
     * playBeepSoundAndVibrate both read it.
     */
    private var playBeep: Boolean = false

    /**
     * Set to true in each onResume and never cleared in this class.
     */
    private var vibrate: Boolean = false

    override fun init() {
        caseGuid = intent.getStringExtra("caseGuid")
        caseType = intent.getStringExtra("caseType")
        initStatusBar(rel_bar_title)

        // Must be set before any initCamera call, because initCamera dereferences it with !! when
        // it builds the handler.
        mScannerCodeWeakReference = WeakReference(this)
        initScannerAnimation()

        // CameraManager.init has to run before the CameraManager.get() calls made in initCamera
        // and onPause.
        CameraManager.init(mContext)
        isHasSurface = false

        inactivityTimer = InactivityTimer(this)

        RxViewUtils.throttleFirstClick(this, this, R.id.img_back, R.id.img_open_close_light)
        // handleDecode, getData and the reply callbacks all branch on type; if the extra is
        // missing, it is null and gets the ISBN branch below.
        type = intent.getStringExtra("type")

        // The three library-barcode workflows get the barcode prompt and icon; every other type,
        // null included, is told to scan an ISBN.
        if ("return" == type || "floating_book" == type || "drift" == type) {
            txt_scan_book_info.text = "请将图书馆条码放入框内，即可自动扫描"
            img_scan_book.setImageResource(R.mipmap.icon_scan_book)

            if ("return" == type) {
                OkDialog(this, "当前为还书操作，请扫描图书馆条形码", 0, null).show()
            } else if ("floating_book" == type || "drift" == type) {
                OkDialog(this, "当前为漂书操作，请扫描图书馆条形码", 0, null).show()
            }
        } else {
            //其余都是ISBN图书码
            OkDialog(this, "请扫描书籍ISBN码", 0, null).show()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBar(this, true, true, android.R.color.black);
            StatusBarUtil.setStatusTextColor(true, this)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_scaner_book
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        // Builds the common component with this activity as the module's view and injects this
        // activity.
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    /**
     * Reply to the "return" lookup. On success the book goes on to AddBookActivity; on failure the
     * bean's operationByCode may handle the case itself, and otherwise the user is offered a
     * retry.
     */
    override fun getLibBookInfo(t: RetrunBookInfoByCodeBean) {
        if (checkData(t)) {
            //判断是否超期，超期则不能归还
            if (Constant.YES == t.content?.other?.past) {
                ToastUtils.showShort("此书已超期，请至图书馆归还")
            } else {
                //条码编号
                AddBookActivity.startActivity(this, t.content?.book_info, "return", caseGuid, t.content?.other?.lib_id
                        ?: "", t.content?.other?.lib_name
                        ?: "", t.content?.book_info?.callno ?: "", caseType ?: "1")
                finish()
            }
        } else {
            //判断是否需要登陆图书馆
            if (!t.operationByCode(this, object : CallBackT<String> {
                        override fun doNext(position: Int, t: String?) {
                            if (position == 0) {
                                mPresenter.checkPwd(mUserHelper.userId, t)
                            } else {
                                //重新扫描条码
                                refreshScan()
                            }
                        }

                    })) {
                // Position 0 scans again; any other choice closes the scanner.
                CommonDialog(this, "未找到该书籍，再试一次？", object : CallBack {
                    override fun doNext(position: Int) {
                        if (position == 0) {
                            refreshScan()
                        } else {
                            finish()
                        }
                    }
                }).show()
            }
        }
    }

    /**
     * Reply to the "floating_book" lookup. The content goes to AddBookActivity with empty library
     * fields, and a failure waits 2000 ms before rescanning, with no dialog.
     */
    override fun getData(t: DriftBookInfoByCodeBean) {
        if (checkData(t)) {
            AddBookActivity.startActivity(this, t.content, "floating_book", caseGuid, "", "", "", caseType ?: "1")
            finish()
        } else {
            Handler().postDelayed({ refreshScan() }, 2000)
        }
    }

    /**
     * Reply to the ISBN lookup. On success only "library" and "share" act; for any other type a
     * successful result does nothing here.
     */
    override fun getData(t: LibrarBookDetailsBean) {

        if (checkData(t)) {
            when (type) {
                "library" -> {
                    AddBookActivity.startActivity(this, t.content, "library", null, null)
                    finish()
                }
                "share" -> {
                    AddBookActivity.startActivity(this, t.content, "share", caseGuid, caseType)
                    finish()
                }
            }
        } else {
            // For "library" and "share" a miss offers manual entry, which passes the raw code that
            // getData saved in mScanResult. Every other type retries after 2000 ms.
            when (type) {
                "library" -> {
                    CommonDialog(this, "未找到该书籍，是否手动录入", object : CallBack {
                        override fun doNext(position: Int) {
                            if (position == 0) {
                                //手动录入书籍
                                AddBookActivity.startActivity(this@ActivityScannerBook, mScanResult, "library", null, null)
                                finish()
                            } else {
                                refreshScan()
                            }
                        }
                    }).show()
                }
                "share" -> {
                    CommonDialog(this, "未找到该书籍，是否手动录入", object : CallBack {
                        override fun doNext(position: Int) {
                            if (position == 0) {
                                //手动录入书籍
                                AddBookActivity.startActivity(this@ActivityScannerBook, mScanResult, "share", caseGuid, caseType)
                                finish()
                            } else {
                                refreshScan()
                            }
                        }
                    }).show()
                }
                else -> {
                    Handler().postDelayed({ refreshScan() }, 2000)
                }
            }
        }
    }

    /**
     * Reply to the chest-list lookup used by the caseType "2" exchange and drift paths. A
     * successful reply with null content does nothing.
     */
    override fun getBookListByType(t: BookChestListBean) {
        if (checkData(t)) {
            val content = t.content
            if (content != null) {
                //展示可选书籍列表
                val popWindow = BookListPopWindow((mContext as Activity), content, type
                        ?: "", object : BookListPopWindow.CallBack {
                    // Picking a book posts RxMessageObject 31 for "exchange" or 32 for "drift",
                    // then closes the scanner; other types only close it.
                    override fun back(data: BookChestListBean.ContentBean) {
                        //书单返回，用于书籍共享
                        if ("exchange" == type) {
                            //换书
                            RxBus.getDefault().post(RxMessageObject(31, data))
                        } else if ("drift" == type) {
                            //漂书
                            RxBus.getDefault().post(RxMessageObject(32, data))
                        }
                        finish()
                    }
                })
                // Closing the list without picking resumes scanning.
                popWindow.setOnDismissListener {
                    //关闭后重新扫码
                    refreshScan()
                }
                popWindow.show()
            }
        } else {
            ToastUtils.showShort("未识别到书籍，请检查是否正确扫码后重新尝试")
            refreshScan()
        }
    }

    /**
     * On success the scanner restarts and shows the server message; a failed check does nothing
     * here.
     */
    override fun checkPwd(t: CommonData) {
        if (checkData(t)) {
            refreshScan()
            ToastUtils.showShort(t.msg)
        }
    }

    override fun onResume() {
        super.onResume()

        val surfaceView = findViewById<View>(R.id.capture_preview) as SurfaceView
        val surfaceHolder = surfaceView.holder
        // The surface check comes first so the camera is opened exactly once per resume: directly
        // here, or later in surfaceCreated.
        if (isHasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder)
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
        playBeep = true
        val audioService = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Any ringer mode other than normal, silent or vibrate, turns the beep off.
        if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false
        }
        // Runs after playBeep is settled, because the player is only built when the beep is
        // enabled.
        initBeepSound()
        vibrate = true
    }


    override fun onPause() {
        super.onPause()

        // quitSynchronously comes first, then pending messages are dropped and the field is
        // nulled. The null lets initCamera build a fresh handler on the next resume and makes
        // refreshScan a no-op while paused.
        if (handler != null) {
            val handlerTemp = handler!!
            handlerTemp.quitSynchronously()
            handlerTemp.removeCallbacksAndMessages(null)
            handler = null
        }
        // The camera driver is released on every pause; onResume reopens it through initCamera.
        CameraManager.get().closeDriver()

    }

    override fun onDestroy() {
        super.onDestroy()
        // inactivityTimer is created in init, so it is non-null here.
        inactivityTimer!!.shutdown()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    // ----------------------------------------------------扫描动画---------------------------------------------------------------------------
    private fun initScannerAnimation() {
        RxAnimationTool.ScaleUpDowm(capture_scan_line)
    }


    // ----------------------------------------------------闪光灯----------------------------------------------------------------------------
    private var flag = true

    /**
     * flag true means the light is off: each tap turns it on or off through CameraManager and
     * swaps the icon.
     */
    private fun openOrCloseLight() {
        if (flag) {
            flag = false
            CameraManager.get().openLight()
            img_open_close_light.setImageResource(R.mipmap.icon_on)
        } else {
            flag = true
            CameraManager.get().offLight()
            img_open_close_light.setImageResource(R.mipmap.icon_off)
        }
    }

    private fun initBeepSound() {
        // The player is built at most once per activity, since onResume calls this every time.
        if (playBeep && mediaPlayer == null) {
            // The volume on STREAM_SYSTEM is not adjustable, and users found it
            // too loud,
            // so we now play on the music stream.
            volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Rewinding on completion lets the next start() play the beep from the beginning.
            mediaPlayer!!.setOnCompletionListener { mp -> mp.seekTo(0) }

            val file = resources.openRawResourceFd(R.raw.beep)
            try {
                mediaPlayer!!.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                file.close()
                mediaPlayer!!.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                mediaPlayer!!.prepare()
            } catch (e: IOException) {
                e.printStackTrace()
                // If loading fails the player is dropped, and playBeepSoundAndVibrate then skips
                // the sound but still vibrates.
                mediaPlayer = null
            }

        }

    }

    private fun playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer!!.start()
        }
        if (vibrate) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // VIBRATE_DURATION is 200 ms.
            vibrator.vibrate(VIBRATE_DURATION)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Guard so that a second surfaceCreated does not open the camera twice.
        if (!isHasSurface) {
            isHasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {

        // Clearing the flag makes the next onResume wait for a new surface instead of using this
        // one.
        isHasSurface = false

    }

    /**
     * Initialize the camera.
     *
     * @param surfaceHolder
     * The surface object which the camera will draw preview frames
     * into.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder)
            // 按预览分辨率换算扫描框的位置和大小
            val cameraResolution = CameraManager.get().cameraResolution
            val x1 = cameraResolution.x
            val y1 = cameraResolution.y
            // Maps the crop view from container pixels into preview pixels, with the axes swapped:
            // horizontal values scale by resolution.y / container width and vertical ones by
            // resolution.x / container height. Example: a 720x1280 container, a 1920x1080
            // resolution and a crop at left 140, top 300, size 600x600 give x 210, y 450 and a
            // 900x900 crop. Multiplying before the integer division keeps precision.
            val x2 = (capture_crop_layout.left * y1 / capture_container.width)
            val y2 = (capture_crop_layout.top * x1 / capture_container.height)
            var crop_width = capture_crop_layout.width * y1 / capture_container.width
            var crop_height = capture_crop_layout.height * x1 / capture_container.height
            x = x2
            y = y2
            cropWidth = crop_width
            cropHeight = crop_height
        } catch (ioe: IOException) {
            return
        } catch (e: RuntimeException) {
            return
        }

        // Only one handler exists per resume cycle; onPause nulls it so that it is rebuilt here.
        if (handler == null) {
            handler = CaptureActivityHandler(mScannerCodeWeakReference!!.get(), callBackOfMessage)
        }

    }

    /**
     * 刷新扫描
     */
    private fun refreshScan() {
        // Does nothing while no handler exists, that is while paused or after the camera failed to
        // open.
        if (handler != null) {
            val handlerTemp = handler!!
            //重新扫描
            handlerTemp.sendEmptyMessage(R.id.restart_preview)
        }
    }

    fun handleDecode(result: Result) {
        inactivityTimer?.onActivity()
        playBeepSoundAndVibrate()
        // Drift with caseType "2" searches the user's chest by the raw code, without the ISBN
        // check, and sends caseType "1" and pageSize 9999 in the request.
        if ("drift" == type && caseType == "2") {
            //漂书，从书匣中选择
            mPresenter.getBookListByType(userId = mUserHelper.userId, type = "drift", isFilter = "scan", caseGuid = caseGuid
                    ?: "", caseType = "1".toString(), pageSize = 9999, barcode = result.text, mark = 4)
        } else if ("return" == type || "floating_book" == type) {
            //还书或漂书，按图书馆条码查询
            getData(result.text)
        } else {
            // Every remaining type needs an ISBN-shaped code; exchange with caseType "2" searches
            // the chest and all others look up the ISBN.
            if (isISBN(result.text)) {
                if ("exchange" == type && caseType == "2") {
                    mPresenter.getBookListByType(userId = mUserHelper.userId, type = "exchange", isFilter = "scan", caseGuid = caseGuid
                            ?: "", caseType = "1".toString(), pageSize = 9999, barcode = result.text, mark = 3)
                } else {
                    getData(result.text)
                }
            } else {
                //非ISBN码
                ToastUtils.showShort("请扫描书籍ISBN号")
                //重新扫描
                refreshScan()
            }
        }

    }

    /**
     * 按类型查询扫描结果
     */
    private fun getData(mScanResult: String) {
        // Saved so that the manual-entry fallback in getData(LibrarBookDetailsBean) can pass the
        // code on.
        this.mScanResult = mScanResult
        when (type) {
            "return" -> mPresenter.getLibBookInfo(mUserHelper.userId, mScanResult, caseGuid ?: "")
            "floating_book" -> mPresenter.getDriftBookInfoByBorrowInfo(mUserHelper.userId, mScanResult, caseGuid ?: "")
            else -> {
                // The request carries the MD5 hex of Constant.KEY followed by the code, alongside
                // the code itself.
                val encryptMD5ToString = EncryptUtils.encryptMD5ToString(Constant.KEY + mScanResult)
                mPresenter.getBookInfoByCode(mScanResult, encryptMD5ToString)
            }
        }
    }

    //判断是否为Isbn图书码
    private fun isISBN(code: String): Boolean {
        // Rules: the length must be 10 or 13, a 10-character code must start with "7", and a
        // 13-character code must start with "9787" or "9797". For example "9787111111111" passes,
        // while "9780111111111" fails on its prefix.
        if (TextUtils.isEmpty(code))
            return false
        if (code.length != 10 && code.length != 13)
            return false
        if (code.length == 10 && !code.startsWith("7"))
            return false
        if (code.length == 13 && !code.startsWith("9787") && !code.startsWith("9797"))
            return false
        // Every character except the last must be a digit or a lowercase 'x'; the last character
        // is not examined.
        for (i in 0 until code.length - 1) {
            if (!Character.isDigit(code[i]) && code[i] != 'x') {
                return false
            }
        }
        return true
    }

    // ----------------------------------------------二维码扫描------------------------------------------------------------------------------
    private var handler: CaptureActivityHandler? = null
    /**
     * Handed to CaptureActivityHandler instead of the activity itself.
     */
    private var mScannerCodeWeakReference: WeakReference<ActivityScannerBook>? = null
    /**
     * Origin of the crop area in preview coordinates, set by initCamera together with cropWidth
     * and cropHeight.
     */
    var x: Int = 0
    var y: Int = 0

    // 扫描结果
    var mScanResult: String? = null

    var type: String? = null
    var caseGuid: String? = null
    var caseType: String? = null

    private val callBackOfMessage = object : CallBackOfMessage {
        // A non-null payload is cast to a zxing Result, and any other type would throw; a null
        // payload restarts the preview.
        override fun doNext(position: Int, any: Any?) {
            if (any != null) {
                handleDecode(any as Result)
            } else {
                //重新扫码
                handler?.sendEmptyMessage(R.id.restart_preview)
            }
        }

    }


    override fun onClick(v: View?) {
        // Clicks arrive through the throttled listener set in init; a null view would throw on the
        // !!.
        when (v!!.id) {
            R.id.img_back ->
                finish()
            R.id.img_open_close_light ->
                openOrCloseLight()
        }
    }

    override fun fail(requestType: Int, e: Throwable) {
        //失败重新扫描
        refreshScan()
        showFailText(null, e, false)
    }

    companion object {
        private var VIBRATE_DURATION = 200L

        private var BEEP_VOLUME = 0.50f

        /**
         * The type extra drives all routing in this activity; caseGuid and caseType may be null,
         * and the reply handlers then fall back to "" or "1".
         */
        fun startActivity(context: Context, type: String, caseGuid: String?, caseType: String?) {
            val intent = Intent(context, ActivityScannerBook::class.java)
            intent.putExtra("type", type)
            intent.putExtra("caseGuid", caseGuid)
            intent.putExtra("caseType", caseType)
            context.startActivity(intent)
        }
    }

}
