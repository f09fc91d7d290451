/*
 * Shows a full-screen dialog that loads a local image, lets the user pinch and move it under a
 * rounded preview box, and saves the boxed region as a PNG in a cache directory. initView decodes
 * and rotates the image once into originalBitmap and wires the helper listeners, and a layout
 * listener supplies windowRect. cropAndSaveEmoji then maps windowRect from view coordinates onto
 * originalBitmap, cuts that region, rounds its corners using cornerRadius and saves it, shrinking
 * it first when it is over the configured size. imagePath, cornerRadius, coverRatio and coverType
 * must be set before the view is created, because initView reads them at that point.
 */
package app.live.covercrop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.widget.crop.PinchImageView
import com.bytedance.android.livesdk.widget.crop.PreviewBoxView
import com.bytedance.android.livesdk.widget.crop.SwitchModeFrameLayout
import com.bytedance.common.utility.BitmapUtils
import app.live.interaction.ColorClickableSpan
import app.live.room.LiveRoomViewModel
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.setVisibilityVisible
import app.common.util.ChallengeManager
import app.logging.LogUtils
import app.live.stats.EventTracker
import app.core.ServiceLocator
import java.io.File
import java.io.FileOutputStream

/**
 * 自定义表情裁剪页面
 */
class CustomEmojiCropFragment : DialogFragment() {
    /**
     * 输出的圆角
     */
    var cornerRadius = 0f
    /**
     * Clicking this hands the fragment to CropExitClickListener; with isCancelable false, this
     * click is the exit path that initView wires up.
     */
    private lateinit var mCancel: TextView
    private lateinit var mConfirm: TextView
    /**
     * Its text is set to the saving label once in bindView; code outside this class decides when
     * it is shown.
     */
    lateinit var loadingLayout: DouyinLoadingLayout
    /**
     * Must be set before the view is created; when it is empty, initView shows an error toast and
     * dismisses instead of building the page.
     */
    var imagePath = ""
    private lateinit var mRootView: View //根布局

    private lateinit var mCropContainer: SwitchModeFrameLayout
    /**
     * Shows originalBitmap; its image bounds, in view coordinates, are the reference that
     * getCropBitmap maps windowRect against.
     */
    lateinit var emojiImage: PinchImageView //表情图片
    lateinit var coverWindow: PreviewBoxView //表情图抠图区
    private lateinit var mReset: ImageView

    /**
     * 原始的bitmap
     */
    private lateinit var originalBitmap: Bitmap

    /**
     * 裁剪区域
     */
    var windowRect: Rect? = null
    /**
     * Holds the instruction text; from character 4 to the end, the text is a clickable span in the
     * brand color.
     */
    private lateinit var mInstruction: TextView // 使用说明

    /** 结果回调 */
    var callback: CropCallback? = null

    /**
     * 预览框宽高比，默认1
     */
    var coverRatio = 1f

    /** 预览框内缩类型，默认0 */
    var coverType = 0

    /** 表情上传的请求页面类型 */
    var requestPage = ""

    /**
     * 裁剪图正在保存或已保存
     */
    @Volatile
    var uploading = false

    /**
     * 埋点公共参数
     */
    private fun getTrackParams(): MutableMap<String, String> = mutableMapOf(
            "anchor_id" to ServiceLocator.getService(IUserService::class.java)?.user()?.currentUserId.toString(),
            "room_id" to LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.getIdStr().orEmpty(),
            "request_page" to requestPage)

    /**
     * The window is stretched to full screen here because the dialog and its window exist by this
     * point; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the black statusBarColor to take
     * effect.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor = Color.BLACK
    }

    /**
     * Sets the full-screen style before the dialog is built; with isCancelable false, back presses
     * and outside touches do not close the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.garvinia_full_screen_dialog)
        isCancelable = false
    }

    /**
     * bindView must run before initView, because initView uses the views that bindView looks up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = LayoutInflater.from(context).inflate(R.layout.garvinia_custom_emoji_crop, container, false)
        bindView()
        initView()
        return mRootView
    }

    /**
     * Also relabels the text inside the loading layout and makes it visible, so the overlay shows
     * the saving label whenever it appears.
     */
    private fun bindView() {
        mRootView.let {
            mCropContainer = it.findViewById(R.id.crop_container)
            emojiImage = it.findViewById(R.id.garvinia_iv_emoji)
            coverWindow = it.findViewById(R.id.garvinia_iv_cover_window)
            mInstruction = it.findViewById(R.id.tv_instruction)
            mCancel = it.findViewById(R.id.tv_cancel)
            mConfirm = it.findViewById(R.id.tv_confirm)
            mReset = it.findViewById(R.id.iv_reset)
            loadingLayout = it.findViewById(R.id.crop_loading)
            loadingLayout.findViewById<TextView?>(R.id.double_loading_text)?.apply {
                text = "保存中"
                setVisibilityVisible()
            }
        }
    }

    /**
     * Aborts on an empty path or an undecodable file. Otherwise it decodes at most MAX_WIDTH by
     * MAX_HEIGHT and rotates by the EXIF degree, so originalBitmap matches the upright image the
     * user sees and crops against.
     */
    private fun initView() {
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.showResToast(R.string.garvinia_photo_error_no_photo)
            dismiss()
            return
        }
        // Read from the file path before decoding, since the decoded bitmap carries no
        // orientation.
        val degree = BitmapUtils.readPictureDegree(imagePath)
        val bitmap = BitmapUtils.getBitmapFromSD(imagePath, MAX_WIDTH, MAX_HEIGHT)
        if (bitmap == null) {
            ToastUtils.showResToast(R.string.garvinia_live_profile_action_error)
            dismiss()
            return
        }
        originalBitmap = BitmapUtils.rotateBitmap(bitmap, degree)
        emojiImage.setImageBitmap(originalBitmap)
        // windowRect is filled in by this listener after layout; cropping before that point falls
        // back to the uncropped image.
        coverWindow.addOnLayoutChangeListener(CropLayoutChangeListener(this))
        mCropContainer.setInterceptor(CropTouchModeListener(this))
        coverWindow.run {
            shape = PreviewBoxView.ShapeMode.ROUND_RECTANGLE
            cornerRadius = this@CustomEmojiCropFragment.cornerRadius
            aspectRatio = coverRatio // 设置初始宽高比
            padding = coverType // 设置初始padding
            targetAlpha = 0.99f
        }
        emojiImage.setNeedScaleToMin(true)
        mCancel.setOnClickListener(CropExitClickListener(this)) //"取消"
        mConfirm.setOnClickListener(EmojiUploadClickListener(this)) //"确认"
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(context?.getString(R.string.garvinia_custom_emoji_instruction))
        // Characters before index 4 stay plain; INCLUSIVE_INCLUSIVE lets the span cover the whole
        // tail up to the current length.
        spannableStringBuilder.setSpan(ColorClickableSpan(ScreenUtils2.getColor3(R.color.garvinia_std_brand), IntroSchemaAction(this)), 4, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        mInstruction.text = spannableStringBuilder
        // A transparent highlight stops the clicked span from flashing a background;
        // LinkMovementMethod is needed for ColorClickableSpan to receive taps.
        mInstruction.highlightColor = Color.TRANSPARENT
        mInstruction.movementMethod = LinkMovementMethod.getInstance()
        mReset.setOnClickListener(ResetImageClickListener(this)) // 重置
        // 延迟刷新预览框
        coverWindow.let { it.postDelayed(PreviewBoxRefreshRunnable(it), 1000L) }
    }

    /**
     * 在根布局上提交刷新任务
     */
    fun postLayoutUpdate() {
        // View.post queues the runnable on the main thread, so callers on other threads can
        // request it.
        mRootView.post(ResetSavingRunnable(this))
    }

    fun trackEditClick() {
        // The event names passed to sendLog here and in the two methods below each differ, but all
        // three carry the same shared parameters from getTrackParams.
        EventTracker.getInstance().sendLog("livesdk_livevip_anchor_emoji_edit_page_click", getTrackParams())
    }

    fun trackUploadPopupClick(isAdd: Boolean) {
        // getTrackParams returns a new map each call, so adding button_type here does not leak
        // into other events.
        EventTracker.getInstance().sendLog("livesdk_livevip_anchor_emoji_upload_popup_click",
                getTrackParams().apply { put("button_type", if (isAdd) "add" else "cancel") })
    }

    fun trackUploadPopupShow() {
        EventTracker.getInstance().sendLog("livesdk_livevip_anchor_emoji_upload_popup_show", getTrackParams())
    }

    /** Marks the upload as running and shows the saving layout on the main thread. */
    fun reset() {
        // Posting to the root view puts the work on the main thread regardless of the calling
        // thread.
        mRootView.post(ResetCropRunnable(this))
    }

    /** Closes the crop dialog once the emoji is handed on or editing is left. */
    fun closePage(urlChanged: Boolean, isSetBackgroundSuccess: Boolean) {
        dismiss()
    }

    /**
     * Returns the saved file path and an error string resource. The path is null when cropping
     * yields no bitmap or saving fails. In the first case the resource comes from getCropBitmap;
     * in every other case it is garvinia_picture_common_failed.
     */
    internal fun cropAndSaveEmoji(): Pair<String?, Int> {
        val emojiCacheDir = ChallengeManager.getCacheDirectory(activity, "head")
        val timeStamp = System.currentTimeMillis()
        // The timestamp suffix gives each save its own file in the cache directory, instead of
        // overwriting the previous crop.
        val emojiCacheFile = File(emojiCacheDir, "liveEmojiCrop.png_$timeStamp")
        val pairCropBitmap = emojiImage.getCropBitmap(originalBitmap)
        val croppedBitmap = pairCropBitmap.first ?: return Pair(null, pairCropBitmap.second)
        // saveToSD recycles croppedBitmap in its finally block, so the bitmap cannot be used after
        // this call.
        val saveToSD = croppedBitmap.saveToSD(emojiCacheFile.parent, emojiCacheFile.name)
        LogUtils.debug("CustomEmojiCropFragment", "saveToFile: ${if (saveToSD) emojiCacheFile.absolutePath else "null"}")
        LogUtils.debug("CustomEmojiCropFragment", "saveBitmapToSD status: $saveToSD ${emojiCacheFile.length()}")
        return Pair(if (saveToSD) emojiCacheFile.absolutePath else null, R.string.garvinia_picture_common_failed)
    }

    /**
     * 按裁剪区域从原图中截取并加圆角
     */
    private fun PinchImageView.getCropBitmap(bitmap: Bitmap): Pair<Bitmap?, Int> {
        // The image bounds are in view coordinates, the same space as windowRect, which lets the
        // window be mapped back onto the bitmap.
        val imageRect = getImageBound(null)
        // This branch only logs. The null case itself is handled by the elvis below, which returns
        // an unrounded full copy of the bitmap.
        if (windowRect == null) {
            LogUtils.debug("CustomEmojiCropFragment", "getCropBitmap mWindowRect is null")
        }
        val windowRect = this@CustomEmojiCropFragment.windowRect
                ?: return Pair(bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false), R.string.garvinia_live_backtrack_dialog_retry)
        // Bitmap pixels per view pixel. For example, a 1000x800 bitmap shown at 500x400 gives
        // scaleX = scaleY = 2, so a window at view x 90 over an image starting at x 40 maps to
        // bitmap left (90 - 40) * 2 = 100.
        val scaleX = bitmap.width / imageRect.width()
        val scaleY = bitmap.height / imageRect.height()
        var left = ((windowRect.left - imageRect.left) * scaleX).toInt()
        // A window edge outside the image gives a negative offset, which is clamped to the bitmap
        // edge.
        if (left < 0) {
            left = 0
        }
        var top = ((windowRect.top - imageRect.top) * scaleY).toInt()
        if (top < 0) {
            top = 0
        }
        var width = (windowRect.width() * scaleX).toInt()
        val maxWidth = bitmap.width - left
        // Keeps left + width within the bitmap. Continuing the example, a 300-wide window maps to
        // 600, and maxWidth is 1000 - 100 = 900, so 600 is kept.
        if (width > maxWidth) {
            width = maxWidth
        }
        var height = (windowRect.height() * scaleY).toInt()
        val maxHeight = bitmap.height - top
        if (height > maxHeight) {
            height = maxHeight
        }
        val croppedBitmap = Bitmap.createBitmap(bitmap, left, top, width, height)
        // The check result only selects which log line is written; the cropped bitmap is rounded
        // and returned either way.
        if (croppedBitmap != null && checkCropBitmap(bitmap, left, top, croppedBitmap)) {
            LogUtils.info("CustomEmojiCropFragment",
                    "crop is successful $scaleX $scaleY $left $top $width $height, croppedBitmap byteCount: ${croppedBitmap.byteCount}")
        } else {
            LogUtils.error("CustomEmojiCropFragment",
                    "$left $top $width $height ${bitmap.width} ${bitmap.height} ${bitmap.config}")
        }
        return Pair(roundCorner(croppedBitmap), R.string.garvinia_live_backtrack_dialog_retry)
    }

    /**
     * 比对裁剪图底部若干行像素与原图是否一致
     */
    private fun checkCropBitmap(bitmap: Bitmap, left: Int, top: Int, croppedBitmap: Bitmap): Boolean {
        // Limits the comparison to the area that overlaps both bitmaps.
        var width = bitmap.width - left
        if (croppedBitmap.width <= width) {
            width = croppedBitmap.width
        }
        var height = bitmap.height - top
        if (croppedBitmap.height <= height) {
            height = croppedBitmap.height
        }
        for (x in 0 until width) {
            // Only the last 10 rows of that area are compared, or all of them when it is shorter,
            // so the pixel-by-pixel check stays cheap.
            var startY = height - 10
            if (startY < 0) {
                startY = 0
            }
            for (y in startY until height) {
                try {
                    // getPixel exceptions are logged and the loop continues, so only a pixel
                    // mismatch can make the check fail.
                    if (bitmap.getPixel(left + x, top + y) != croppedBitmap.getPixel(x, y)) {
                        return false
                    }
                } catch (e: IllegalArgumentException) {
                    LogUtils.errorThrowable("CustomEmojiCropFragment", e)
                } catch (e: IllegalStateException) {
                    LogUtils.errorThrowable("CustomEmojiCropFragment", e)
                }
            }
        }
        return true
    }

    /**
     * Draws an opaque rounded rectangle as a mask, then draws the bitmap with SRC_IN, so pixels
     * are kept only inside the mask and the corners become transparent. ARGB_8888 output is needed
     * to hold that alpha.
     */
    private fun roundCorner(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        // 圆角按343dp宽度的预览框等比换算到图片尺寸
        val radius = bitmap.width / ScreenUtils2.dpToPx(343f) * cornerRadius
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        // Only the alpha of this color matters, because SRC_IN replaces the mask color with the
        // bitmap's pixels.
        paint.color = 0xff424242.toInt()
        canvas.drawRoundRect(rectF, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * 保存为PNG，超过配置大小时先等比缩小
     */
    private fun Bitmap.saveToSD(dir: String, fileName: String): Boolean {
        // Each failed precondition is logged and returns false, so the caller gets a null path.
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            LogUtils.error("CustomEmojiCropFragment", "saveBitmapToSD failed, not mounted")
            return false
        }
        val dirFile = File(dir)
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            LogUtils.error("CustomEmojiCropFragment", "saveBitmapToSD failed, mkdirs failed")
            return false
        }
        val file = File(dirFile.path + "/" + fileName)
        try {
            if (!file.exists() && !file.createNewFile()) {
                LogUtils.error("CustomEmojiCropFragment", "saveBitmapToSD failed, createNewFile failed")
                return false
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("CustomEmojiCropFragment", "saveBitmapToSD failed(catch1) ", e)
            return false
        }
        val stream = FileOutputStream(file)
        LogUtils.debug("CustomEmojiCropFragment", "the size of the cropped picture before compression: ${file.length()}")
        var compressed = false
        try {
            // The limit is compared with the in-memory byte count, not with the PNG file size.
            // Because byteCount grows with area, each side is divided by the square root of the
            // ratio. For a 1000x1000 ARGB_8888 bitmap (4,000,000 bytes) and a 1000 KB limit
            // (1,024,000), the scale is about 1.976, giving 505x505.
            compressed = if (byteCount > LiveConfigSettingKeys.LIVE_UPLOAD_EMOJI_MAX_SIZE.value * 1024) {
                val scale = Math.sqrt(byteCount.toDouble() / (LiveConfigSettingKeys.LIVE_UPLOAD_EMOJI_MAX_SIZE.value * 1024))
                Bitmap.createScaledBitmap(this, (width / scale).toInt(), (height / scale).toInt(), true)
                        .compress(Bitmap.CompressFormat.PNG, 100, stream)
            } else {
                compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
            if (!compressed) {
                LogUtils.error("CustomEmojiCropFragment", "saveBitmapToSD failed, compress failed")
            }
            // The stream is flushed even when compress returned false, but false is still returned
            // at the end.
            stream.flush()
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("CustomEmojiCropFragment", "saveBitmapToSD failed(catch2) ", e)
            return false
        } finally {
            try {
                stream.close()
                // Recycles the receiver, so the bitmap passed in from cropAndSaveEmoji is released
                // here whether or not saving succeeded.
                recycle()
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("CustomEmojiCropFragment", "saveBitmapToSD failed(catch3) ", e)
            }
        }
        LogUtils.debug("CustomEmojiCropFragment", "the size of the cropped picture after compression: ${file.length()}")
        return compressed
    }

    companion object {
        /**
         * Upper bounds passed to getBitmapFromSD when decoding the source image in initView.
         */
        private const val MAX_WIDTH = 2000
        private const val MAX_HEIGHT = 2000
    }
}
