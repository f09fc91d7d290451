/*
 * Full-screen dialog that loads a local image, lets the user move and scale it under a preview
 * box, and writes the selected region to a PNG in a cache directory. onCreateView inflates the
 * layout, initView looks up the views, and bindInitData decodes and rotates the image into
 * sourceBitmap, attaches the touch, layout and click listeners, and applies the shape, ratio and
 * minimum size settings. On save, cropAndSaveBitmap calls getCropBitmap, which maps windowRect
 * from view coordinates onto sourceBitmap, and then saveBitmapToSD, which compresses the result
 * and recycles it. Most methods first ask PatchProxy whether a patch handles the call; if one
 * does, they return its result and skip their own body.
 */
package app.live.covercrop

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.broadcast.monitor.buildBroadcastMonitor
import app.common.util.ChallengeManager
import app.common.util.ToastUtils
import app.common.util.setVisibilityVisible
import app.logging.LogUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.widget.crop.PinchImageView
import com.bytedance.android.livesdk.widget.crop.PreviewBoxView
import com.bytedance.android.livesdk.widget.crop.SwitchModeFrameLayout
import com.bytedance.common.utility.BitmapUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.DialogFragment
import live.util2.LiveUtils
import java.io.File
import java.io.FileOutputStream

class CoverCropFragment : DialogFragment() {
    /**
     * Receives onModeChanged(cropTooSmall) when the dialog is cancelled; no other call on it
     * appears in this class.
     */
    var callback: CropCallback? = null
    /**
     * Looked up in initView; bindInitData installs a TouchInterceptor holding this fragment on it.
     */
    var cropContainer: SwitchModeFrameLayout? = null
    /**
     * Shows the rotated sourceBitmap; getCropBitmap uses the size of its image bound to work out
     * how many source pixels one view pixel covers.
     */
    var coverImage: PinchImageView? = null
    /**
     * Crop window; bindInitData sets its shape, aspectRatio and padding from ovalMode, cropRatio
     * and maskMode, and attaches a layout listener to it.
     */
    var previewBox: PreviewBoxView? = null
    var cancelButton: TextView? = null
    var confirmButton: TextView? = null
    /**
     * Inflated layout; showLoading and scheduleLoadingReset post their runnables through it, so
     * both do nothing while it is null.
     */
    var rootView: View? = null
    /**
     * Shows the minimum size text built in bindInitData.
     */
    var titleBar: TextView? = null
    /**
     * Its inner double_loading_text is set to 保存中 and made visible in initView.
     */
    var loadingLayout: DouyinLoadingLayout? = null

    /**
     * Only the value "live_take_page" turns on the monitor reports in this class; any other value
     * skips them.
     */
    var sourcePage = ""
    /**
     * Set to true only in the first too-small branch of getCropBitmap and never cleared in this
     * class; onCancel passes it to callback.
     */
    var cropTooSmall = false // 图片尺寸太小而被放弃裁剪

    /**
     * Decoded image after rotation; crop coordinates are computed in its pixels, and
     * saveBitmapToSD never recycles it.
     */
    var sourceBitmap: Bitmap? = null
    /**
     * Preview box area in the same view coordinates as coverImage's image bound; while it is null,
     * getCropBitmap returns the uncropped sourceBitmap.
     */
    var windowRect: Rect? = null

    /**
     * Path read by BitmapUtils; bindInitData shows an error toast and dismisses if it is empty or
     * cannot be decoded.
     */
    var imagePath = "original_url"
    /**
     * True selects the OVAL preview shape, false selects RECTANGLE.
     */
    var ovalMode = false
    /**
     * Minimum crop width in source pixels; bindInitData replaces a zero with 250, and
     * getCropBitmap rejects narrower crops.
     */
    var minWidth = 750
    /**
     * Same rule as minWidth, applied to the crop height.
     */
    var minHeight = 750
    /**
     * Passed unchanged to previewBox.aspectRatio.
     */
    var cropRatio = 1.0f
    /**
     * Passed unchanged to previewBox.padding.
     */
    var maskMode = 0

    @Volatile
    var isSaving = false // 是否正在保存中

    /**
     * 裁剪提示图片太小 Toast 的埋点上报
     *
     * @param type 1:裁剪区域小于最小尺寸 2:整个图像尺寸小于最小尺寸
     */
    fun showTooSmallToast(type: Int, cropWidth: Int, cropHeight: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(type), Integer.valueOf(cropWidth), Integer.valueOf(cropHeight)), this, changeQuickRedirect, false, 87876).isSupported) {
            return
        }
        // Reports only when opened from live_take_page; the numbers are sent as strings, e.g.
        // stage "1", cropWidth "600".
        if (sourcePage == "live_take_page") {
            buildBroadcastMonitor("garvinia_cover_modify_inner_crop_small_toast", "preview", null, null)
                .addParam("stage", type.toString())
                .addParam("cropWidth", cropWidth.toString())
                .addParam("cropHeight", cropHeight.toString())
                .build()
                .report()
        }
    }

    /** Shows the saving layout on the main thread; LoadingResetRunnable hides it again. */
    fun showLoading() {
        rootView?.post(ShowLoadingRunnable(this))
    }

    /** Closes the crop dialog once the crop is handed on; both flags are false from every caller. */
    fun closePage(urlChanged: Boolean, isSetBackgroundSuccess: Boolean) {
        // Neither flag is read; every call simply dismisses the dialog.
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 87889).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // Both -1 values are MATCH_PARENT, so the dialog window fills the screen.
        dialog?.window?.setLayout(-1, -1)

        //设置沉浸式状态栏
        dialog?.window?.addFlags(Integer.MIN_VALUE)
        dialog?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onCancel(dialog: DialogInterface) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog), this, changeQuickRedirect, false, 87875).isSupported) {
            return
        }
        if (callback != null) {
            // Tells the callback whether a save attempt ended in the too-small branch that sets
            // cropTooSmall.
            callback!!.onModeChanged(cropTooSmall)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 87873).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Style 1 is STYLE_NO_TITLE, used together with the full-screen theme.
        setStyle(1, R.style.garvinia_full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 87879)
        if (result.isSupported) {
            return result.result as View?
        }
        // Inflated from the fragment context rather than the passed inflater; attachToRoot is
        // false because the dialog attaches the view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.garvinia_cover_crop, container, false)
        // initView must run first because bindInitData reads the fields it fills. If bindInitData
        // dismisses on a bad image, the view is still returned.
        initView()
        bindInitData()
        return rootView
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 87888).isSupported) {
            return
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 87892).isSupported) {
            return
        }
        super.onDestroyView()
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 87872).isSupported) {
            return
        }
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 87880).isSupported) {
            return
        }
        // When rootView is null every lookup is skipped, the fields stay null, and later uses go
        // through safe calls.
        rootView?.run {
            cropContainer = findViewById(R.id.crop_container)
            coverImage = findViewById(R.id.garvinia_iv_cover)
            previewBox = findViewById(R.id.garvinia_iv_cover_window)
            titleBar = findViewById(R.id.tv_title_bar)
            cancelButton = findViewById(R.id.tv_cancel)
            confirmButton = findViewById(R.id.tv_confirm)
            loadingLayout = findViewById(R.id.crop_loading)
            loadingLayout?.findViewById<TextView>(R.id.double_loading_text)?.apply {
                text = "保存中"
                setVisibilityVisible()
            }
        }
    }

    private fun bindInitData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 87871).isSupported) {
            return
        }
        // An empty path ends the dialog before any file access.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.showResToast(R.string.garvinia_photo_error_no_photo)
            dismiss()
            return
        }
        val beginTime = System.currentTimeMillis()
        // The rotation read here is applied by rotateBitmap below, after decoding.
        val degree: Int = BitmapUtils.readPictureDegree(imagePath)
        // Later crop coordinates are in this decoded bitmap's pixels, so any downscaling here also
        // scales what minWidth and minHeight are checked against.
        val bitmap = BitmapUtils.getBitmapFromSD(imagePath, 2000, 2000) // 图片最大限制高宽各2000
        if (bitmap == null) {
            ToastUtils.showResToast(R.string.garvinia_live_profile_action_error)
            dismiss()
            return
        } else {
            // The measured time covers only the rotation read and the decode; a patch may take
            // over both the log and the report.
            val cost = System.currentTimeMillis() - beginTime
            if (!PatchProxy.proxy(arrayOf<Any>(cost), this, changeQuickRedirect, false, 87887).isSupported) {
                LiveUtils.createBuilder("initView read cost:").append(cost).append(",thread:[").append(Thread.currentThread().name).append(']').let { sb ->
                    LogUtils.warn(LOG_TAG, sb.toString())
                    Log.w(LOG_TAG, "initView: read cost:" + cost + ",thread:[" + Thread.currentThread().name + "]")
                }
                if (sourcePage == "live_take_page") {
                    buildBroadcastMonitor("garvinia_cover_modify_inner_crop_init", "preview", null, null).setLatency(cost).build().report()
                }
            }
        }
        // Rotating before display means the view and the crop math use the same orientation.
        sourceBitmap = BitmapUtils.rotateBitmap(bitmap, degree)
        coverImage?.setImageBitmap(sourceBitmap)
        LogUtils.info(LOG_TAG, "original bitmap byteCount:" + sourceBitmap?.byteCount)
        // 布局完成后记录预览框的可见区域
        previewBox?.addOnLayoutChangeListener(WindowRectListener(this))

        // 触摸时控制预览框的显示并记录选取区域
        cropContainer?.setInterceptor(TouchInterceptor(this))

        // A zero minimum counts as unset: minWidth 0 and minHeight 500 become 250 x 500, and the
        // title reads 封面最小尺寸要求为250 x 500.
        if (minWidth == 0) {
            minWidth = 250
        }
        if (minHeight == 0) {
            minHeight = 250
        }
        titleBar?.text = "封面最小尺寸要求为" + minWidth + " x " + minHeight
        previewBox?.run {
            shape = if (ovalMode) PreviewBoxView.ShapeMode.OVAL else PreviewBoxView.ShapeMode.RECTANGLE
            aspectRatio = cropRatio
            padding = maskMode
        }
        // Both listeners receive the fragment itself; they are set only after a successful load,
        // because the error paths return earlier.
        cancelButton?.setOnClickListener(CancelClickListener(this))
        confirmButton?.setOnClickListener(CropSaveClickListener(this))

        previewBox?.run {
            // Inside run, this is the preview box, so the runnable receives the box rather than
            // the fragment; it is posted 1000 ms after binding.
            postDelayed(PreviewBoxRedrawRunnable(this), 1000)
        }
    }

    /**
     * 截取图片
     *
     * @return Pair<croppedBitmap,errorTextRes>
     */
    private fun getCropBitmap(
        coverImage: PinchImageView?,
        sourceBitmap: Bitmap?
    ): Pair<Bitmap?, Int> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(coverImage, sourceBitmap),
            this,
            changeQuickRedirect,
            false,
            87874
        )
        // Without a patch, both arguments must be non-null; otherwise the result is (null, -1).
        if (result.isSupported) {
            return result.result as Pair<Bitmap?, Int>
        } else if (coverImage != null && sourceBitmap != null) {
            val contentRect: RectF = coverImage.getImageBound(null)
            if (windowRect == null) {
                LogUtils.debug(LOG_TAG, "getCropBitmap mWindowRect is null")
            }
            return if (windowRect != null) {
                // 实际选取的区域，计算出这个区域中每个单位高宽对应原图上的x,y坐标
                val previewW_resize: Float = sourceBitmap.width / contentRect.width()
                val previewH_resize: Float = sourceBitmap.height / contentRect.height()
                // 修正坐标
                var cropX: Int =
                    ((windowRect!!.left - contentRect.left) * previewW_resize).toInt()
                if (cropX < 0) {
                    cropX = 0
                }
                var cropY: Int =
                    ((windowRect!!.top - contentRect.top) * previewH_resize).toInt()
                if (cropY < 0) {
                    cropY = 0
                }
                // The width is clipped to what remains right of cropX: a box 500 wide gives 1000,
                // which fits within 2000 - 200 = 1800. Clamping cropX does not shrink the width.
                var outW: Int = (windowRect!!.width() * previewW_resize).toInt()
                val maxW = sourceBitmap.width - cropX
                if (outW > maxW) {
                    outW = maxW
                }
                // Same for height: a box 500 tall gives 1000, which fits within 1500 - 200 = 1300.
                var outH: Int = (windowRect!!.height() * previewH_resize).toInt()
                val maxH = sourceBitmap.height - cropY
                if (outH > maxH) {
                    outH = maxH
                }
                // Either dimension below its minimum rejects the crop with a null bitmap. If cropX
                // or cropY is 0, stage 1 is reported, cropTooSmall is set and the total-small text
                // is returned; otherwise stage 2 is reported and the retry text is returned.
                if (outW < minWidth || outH < minHeight) {
                    if (cropX == 0 || cropY == 0) {
                        LogUtils.warn(
                            LOG_TAG,
                            "crop image too small :minWidth=" + minWidth + ",minHeight=" + minHeight + ",w=" + outW + ",h=" + outH
                        )
                        cropTooSmall = true
                        showTooSmallToast(1, outW, outH)
                        return Pair<Bitmap?, Int>(
                            null,
                            R.string.garvinia_picture_too_total_small
                        )
                    } else {
                        showTooSmallToast(2, outW, outH)
                        LogUtils.warn(
                            LOG_TAG,
                            "whole image too small w=" + outW + ",h=" + outH
                        )
                        return Pair<Bitmap?, Int>(
                            null,
                            R.string.garvinia_picture_too_small_retry
                        )
                    }
                }
                // The region starts at (cropX, cropY) and is at most the remaining width and
                // height, e.g. 1000 x 1000 at (200, 200) in a 2000 x 1500 source.
                val croppedBitmap: Bitmap? = Bitmap.createBitmap(
                    sourceBitmap,
                    cropX,
                    cropY,
                    outW,
                    outH
                )
                var isScuuess = false
                if (croppedBitmap != null) {
                    val checkResult = PatchProxy.proxy(
                        arrayOf<Any>(sourceBitmap, cropX, cropY, croppedBitmap),
                        this,
                        changeQuickRedirect,
                        false,
                        87878
                    )
                    // A patch can supply the check result instead of the pixel comparison.
                    if (checkResult.isSupported) {
                        isScuuess = checkResult.result as Boolean
                    } else {
                        // 检查目标区域是否被截取错
                        // 根据目标区域底部的10行像素判断，宽高不超过原图剩余的范围
                        isScuuess = true
                        // Compares the last ten rows of every column, or fewer if the crop is
                        // shorter, with the source at the same offset; the first mismatch leaves
                        // the run block with isScuuess false.
                        run {
                            var i = 0
                            val curWidth: Int =
                                croppedBitmap.width.coerceAtMost(
                                    sourceBitmap.width - cropX
                                )
                            val curHeight: Int =
                                croppedBitmap.height.coerceAtMost(
                                    sourceBitmap.height - cropY
                                )
                            while (i < curWidth) {
                                // Rows start at curHeight - 10, floored at 0: height 1000 checks
                                // rows 990 to 999, and height 4 checks rows 0 to 3.
                                for (j in (if (curHeight - 10 < 0) 0 else curHeight - 10) until curHeight) {
                                    try {
                                        if (sourceBitmap.getPixel(
                                                cropX + i,
                                                cropY + j
                                            ) != croppedBitmap.getPixel(i, j)
                                        ) {
                                            isScuuess = false
                                            return@run
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        LogUtils.errorThrowable(LOG_TAG, e)
                                    } catch (e: IllegalStateException) {
                                        LogUtils.errorThrowable(LOG_TAG, e)
                                    }
                                }
                                i++
                            }
                        }
                    }
                    // The check only decides which log line is written; the cropped bitmap is
                    // returned either way.
                    if (isScuuess) {
                        LogUtils.info(
                            LOG_TAG,
                            "crop is successful " +
                                previewW_resize + " " + previewH_resize + " " + cropX + " " +
                                cropY + " " + outW + " " + outH + ",croppedBitmap byteCount:" +
                                croppedBitmap.byteCount
                        )
                    }
                }
                if (!isScuuess) {
                    LogUtils.error(
                        LOG_TAG,
                        cropX.toString() + " " + cropY + " " + outW + " " + outH + " " +
                            sourceBitmap.width + " " + sourceBitmap.height + " " + sourceBitmap.config
                    )
                }
                // When windowRect is set, the text id is always the retry string, whether or not
                // the check passed.
                Pair<Bitmap?, Int>(
                    croppedBitmap,
                    R.string.garvinia_live_backtrack_dialog_retry
                )
            } else {
                // Returns the same sourceBitmap object that is on screen, which is why
                // saveBitmapToSD must not recycle it.
                Pair<Bitmap?, Int>(
                    sourceBitmap,
                    R.string.garvinia_live_backtrack_dialog_retry
                )
            }
        } else {
            // cropAndSaveBitmap passes this -1 on unchanged as its text id.
            return Pair<Bitmap?, Int>(null, -1)
        }
    }

    private fun saveBitmapToSD(
        bitmap: Bitmap,
        filePath: String,
        fileName: String
    ): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(bitmap, filePath, fileName),
            this,
            changeQuickRedirect,
            false,
            87883
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Writing needs external storage in the "mounted" state, even when the target is a cache
        // directory; otherwise false is returned.
        if ("mounted" != Environment.getExternalStorageState()) {
            LogUtils.error(LOG_TAG, "saveBitmapToSD failed ,not mounted")
            return false
        }
        val fileDir: File = File(filePath)
        // A missing directory is created along with its parents; an existing one is reused.
        if (!fileDir.exists() && !fileDir.mkdirs()) {
            LogUtils.error(LOG_TAG, "saveBitmapToSD failed ,mkdirs fails")
            return false
        }
        val file: File = File(fileDir.path + "/" + fileName)
        try {
            // An existing file with this name is reused; the FileOutputStream below truncates it.
            if (!file.exists() && !file.createNewFile()) {
                LogUtils.error(LOG_TAG, "saveBitmapToSD failed ,createNewFile fails")
                return false
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(LOG_TAG, "saveBitmapToSD failed(catch1)", e)
            return false
        }
        val fos: FileOutputStream = FileOutputStream(file)
        return try {
            // PNG is lossless, so the quality of 100 does not change the output; a false return is
            // logged, but flush still runs.
            val compress: Boolean = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            if (!compress) {
                LogUtils.error(LOG_TAG, "saveBitmapToSD failed ,compress fails")
            }
            fos.flush()
            compress
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(LOG_TAG, "saveBitmapToSD failed(catch2)", e)
            false
        } finally {
            try {
                fos.close()
                // The bitmap is recycled on every path past this point unless it is the displayed
                // sourceBitmap, so callers must not use a cropped bitmap after this call.
                if (bitmap !== sourceBitmap) {
                    bitmap.recycle()
                }
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(
                    LOG_TAG,
                    "saveBitmapToSD failed(catch3)",
                    e
                )
            }
        }
    }

    companion object {
        private const val LOG_TAG = "CropFragment"

        /**
         * The full save path: crop, write, log the timing and report. It returns (file path, text
         * id). When a bitmap was produced, the path is null only if writing failed, and the id is
         * always garvinia_picture_common_failed; when no bitmap was produced, the path is null and
         * the id comes from getCropBitmap.
         */
        @JvmStatic
        fun cropAndSaveBitmap(host: CoverCropFragment): Pair<String?, Int> {
            val staticResult = PatchProxy.proxy(
                arrayOf<Any>(host),
                null,
                changeQuickRedirect,
                true,
                87881
            )
            if (staticResult.isSupported) {
                return staticResult.result as Pair<String?, Int>
            }
            // A second patch check, this time on the host instance, after the static one above.
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                host,
                changeQuickRedirect,
                false,
                87885
            )
            return if (result.isSupported) {
                result.result as Pair<String?, Int>
            } else {
                val beginTime = System.currentTimeMillis()
                // The name ends in the current time in milliseconds, so each save writes a new
                // file in the "head" cache directory.
                val filePath: File = File(
                    ChallengeManager.getCacheDirectory(
                        host.activity,
                        "head"
                    ),
                    LiveUtils.createBuilder("liveCoverCrop.png_")
                        .append(System.currentTimeMillis())
                        .toString()
                )
                val contentBitmap: Pair<Bitmap?, Int> = host.getCropBitmap(
                    host.coverImage,
                    host.sourceBitmap
                )
                val croppedBitmap = contentBitmap.first
                // saveBitmapToSD recycles croppedBitmap unless it is sourceBitmap, so only the
                // file is used after this call.
                if (croppedBitmap != null) {
                    val saved: Boolean =
                        host.saveBitmapToSD(croppedBitmap, filePath.parent, filePath.name)
                    LogUtils.debug(
                        LOG_TAG,
                        LiveUtils.createBuilder("saveToFile:")
                            .append(if (saved) filePath.absolutePath else "null")
                            .toString()
                    )
                    // filePath.length() logs 0 when the file does not exist.
                    LogUtils.debug(
                        LOG_TAG,
                        "saveBitmapToSD status: " + saved + " " + filePath.length()
                    )
                    val cost: Long = System.currentTimeMillis() - beginTime
                    // A patch may take over the timing log and the report.
                    if (!PatchProxy.proxy(
                            arrayOf<Any>(saved, cost),
                            host,
                            changeQuickRedirect,
                            false,
                            87877
                        ).isSupported
                    ) {
                        LiveUtils.createBuilder("saveToFile cost ").append(cost).append(",now thread :")
                            .append(Thread.currentThread().name).toString()
                            .let { msg ->
                                LogUtils.warn(LOG_TAG, msg)
                                Log.w(LOG_TAG, "saveToFile: cost " + cost + ",now thread :" + Thread.currentThread().name)
                            }
                        // The status code is 0 when the file was saved and 1 when it was not.
                        if (host.sourcePage == "live_take_page") {
                            buildBroadcastMonitor(
                                "garvinia_cover_modify_inner_crop_save_file",
                                "preview",
                                null,
                                null
                            )
                                .setLatency(cost)
                                .setStatusCode(if (saved) 0 else 1).build().report()
                        }
                    }
                    Pair(
                        if (saved) filePath.absolutePath else null,
                        R.string.garvinia_picture_common_failed
                    )
                } else {
                    // No bitmap: the text id from getCropBitmap is passed through, e.g. the
                    // too-small or -1 id.
                    Pair(
                        null as String?,
                        contentBitmap.second
                    )
                }
            }
        }

        /**
         * Posts LoadingResetRunnable through host.rootView so it runs on the UI thread; nothing
         * happens when rootView is null or when either patch check handles the call.
         */
        @JvmStatic
        fun scheduleLoadingReset(host: CoverCropFragment) {
            if (PatchProxy.proxy(arrayOf<Any>(host), null, changeQuickRedirect, true, 87891).isSupported) {
                return
            }
            if (!PatchProxy.proxy(arrayOf<Any>(), host, changeQuickRedirect, false, 87882).isSupported) {
                host.rootView?.post(LoadingResetRunnable(host))
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
