/*
 * Crops live video to a region that per-frame SEI JSON describes. setSource parses the "live_crop"
 * object into CropSeiData and passes it to cropBySei. For a TextureRenderView, cropBySei sets a
 * scale-and-translate matrix; for a SurfaceRenderView it only scales the view. setOptions undoes
 * either form. transformApplied records whether a crop is active, and currentCropInfo holds the
 * last crop data so a repeat of it is skipped. Crop changes are reported through the callback's
 * onStateChanged and onSeekComplete, and crops are only applied while wideLayout is true and the
 * callback reports isCompleted.
 */
package app.live.interaction

import android.content.res.Resources
import android.graphics.Matrix
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.SurfaceView
import android.view.TextureView
import app.common.util.ScreenUtils2
import app.live.feature.LiveFeatureFlags
import app.live.room.config.CropSeiData
import app.logging.LogUtils
import app.overlay.ui.PlaybackControl
import app.overlay.ui.PlayerView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.view.SurfaceRenderView
import com.bytedance.android.livesdkapi.view.TextureRenderView
import com.bytedance.common.utility.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class VideoViewCropper(
    private val cropCallback: PlaybackControl.PlaybackListener,
    private var wideLayout: Boolean,
    private val renderView: PlayerView
) :
    PlaybackControl {
    /**
     * Set only after cropBySei applies a matrix or scale, and cleared by setOptions. While false,
     * setOptions skips the reset and its callbacks.
     */
    private var transformApplied = false

    /**
     * Cleared only by setOptions when clearCrop is true. When setSource runs before the callback
     * reports completion, the data is stored here without being applied.
     */
    private var currentCropInfo: CropSeiData? = null

    /**
     * These sizes are in dp and are converted with ScreenUtils2.dpToPxInt in getFoundProportion.
     * offsetSide adds up to 114 dp, and switchThreshold is 280 dp.
     */
    private val offsetSmall = 52f
    private val offsetLarge = 134f

    private val heightLarge = 366f
    private val heightSmall = 244f
    private val offsetSide = 10f + 32f + 42f + 30f
    private val switchThreshold = 280f

    /**
     * Stored on every setSource call that passes the view-type and wideLayout checks, so isPlaying
     * can read the latest SEI.
     */
    private var lastSeiString: String? = null

    /**
     * The configured ratio plus 0.17. setSource compares it with a crop's top ratio at two decimal
     * places.
     */
    private val topMarginRatio =
        LiveConfigSettingKeys.PK_TOP_MARGIN_RADIO.value.toFloat() + 0.17f

    override fun getMediaInfo(): CropSeiData? {
        return currentCropInfo
    }

    /**
     * Stores the flag in wideLayout and drops any crop and its data. Because resetSize is false,
     * onStateChanged(false, 0, 0) is not sent.
     */
    override fun setPaused(paused: Boolean) {
        wideLayout = paused
        setOptions(false, true)
    }


    /**
     * clearCrop clears the stored data even when no crop is active. For a render view that is
     * neither TextureRenderView nor SurfaceView, nothing is reset and transformApplied stays true.
     */
    override fun setOptions(resetSize: Boolean, clearCrop: Boolean) {
        if (clearCrop) {
            currentCropInfo = null
        }
        if (!transformApplied) {
            return
        }
        when (renderView) {
            is TextureRenderView -> {
                transformApplied = false
                renderView.setTransform(null)
                cropCallback.onSeekComplete(false)
                if (resetSize) {
                    cropCallback.onStateChanged(false, 0, 0)
                }
            }

            is SurfaceView -> {
                transformApplied = false
                renderView.scaleX = 1f
                renderView.scaleY = 1f
                cropCallback.onSeekComplete(false)
                if (resetSize) {
                    cropCallback.onStateChanged(false, 0, 0)
                }
            }

            else -> {}
        }
    }

    override fun setSource(timestamp: Long, seiStr: String) {
        if (renderView !is TextureRenderView && renderView !is SurfaceView) return
        // SEI is ignored while wideLayout is false, so lastSeiString is not updated either.
        if (!wideLayout) return
        try {
            lastSeiString = seiStr
            val rootObj = JSONObject(seiStr)
            if (!rootObj.has("live_crop")) {
                setOptions(true, true)
                return
            }
            val data = CropSeiData.parse(rootObj.optJSONObject("live_crop"))
            if (data == null) {
                setOptions(true, true)
                return
            } else if (!cropCallback.isCompleted()) {
                setOptions(true, false)
                currentCropInfo = data
                return
            }
            // The share of the frame's height above the crop. For example, cropY 340 with strideH
            // 1280 gives 0.2656, which formats as "0.27" and matches any margin ratio that also
            // rounds to 0.27.
            val topRatio = data.cropY.toFloat() / data.strideH
            // With PC cropping disabled, a crop whose top lies at the configured margin is treated
            // as no crop and fully reset.
            if (!LiveConfigSettingKeys.PC_PK_CROP_ENABLE.value) {
                val format = String.format(Locale.US, "%.2f", topRatio)
                if (format == String.format(Locale.US, "%.2f", topMarginRatio)) {
                    setOptions(true, true)
                    return
                }
            }
            // A SurfaceView that is not a SurfaceRenderView passes the first check in setSource
            // but only reaches the error log here.
            if (renderView is SurfaceRenderView) {
                cropBySei(data, rootObj)
                LogUtils.error(TAG, "onVideoFrameMetaData, render view is surfaceRenderView")
            } else if (renderView is TextureRenderView) {
                cropBySei(data, rootObj)
            } else {
                LogUtils.error(TAG, "onVideoFrameMetaData, illegal renderView:$renderView")
            }
        } catch (ex: JSONException) {
            setOptions(true, true)
        }
    }

    /**
     * Returns true when the last SEI's app_data has "ver" 2 or 6. When "source" is "zego" and
     * "info" is present, the inner "info" object is read instead. Any exception, such as a missing
     * or unparsable string, gives false.
     */
    override fun isPlaying(): Boolean {
        try {
            var infoJson = JSONObject(lastSeiString)
            if (infoJson.has("info") && infoJson.has("source")) {
                if (TextUtils.equals(infoJson.optString("source"), "zego")) {
                    infoJson = infoJson.get("info") as JSONObject
                }
            }
            if (infoJson.has("app_data")){
                // app_data arrives as an escaped JSON string, so backslashes are removed before it
                // is parsed again.
                val appData = infoJson.getString("app_data").replace("\\", "")
                val appDataJson = JSONObject(appData)
                val ver = appDataJson.optInt("ver")
                //信令是否为2.0或者6.0
                return ver == 2 || ver == 6
            }
        } catch (ignored: Exception) {
        }
        return false
    }

    private fun cropBySei(
        cropInfo: CropSeiData, rootObj: JSONObject
    ) {
        // Identical data returns early, so each distinct crop is applied only once.
        if (cropInfo == currentCropInfo) {
            return
        }
        currentCropInfo = cropInfo
        // Invalid data is still stored first, so a repeat of the same invalid data is skipped at
        // the equality check.
        if (!cropInfo.isValid()) {
            setOptions(true, false)
            Logger.d(TAG, "handleCropData, newCropSei is not crop :$cropInfo")
            return
        }
        if (renderView is TextureRenderView) {
            val videoView: TextureView = renderView
            Logger.d(TAG, "cropBySEI :$cropInfo")
            var scaledHeight: Float
            var scaledWidth: Float
            val matrix = Matrix()
            val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
            val screenHeight = metrics.heightPixels
            val screenWidth = metrics.widthPixels
            // Fits the crop's aspect ratio to the screen's shorter side. A portrait 1080x2340
            // screen with a 720x540 crop gives scaledWidth 1080 and scaledHeight 810.
            if (screenHeight > screenWidth) {
                screenWidth.toFloat().let {
                    scaledWidth = it
                    scaledHeight = it * cropInfo.cropH / cropInfo.cropW
                }
            } else {
                screenHeight.toFloat().let {
                    scaledHeight = it
                    scaledWidth = it * cropInfo.cropW / cropInfo.cropH
                }
            }


            // The stride-to-crop ratio enlarges the frame so the crop fills the view. For example,
            // strideW 1440 over cropW 720 gives 2.
            val scaleX = cropInfo.strideW.toFloat() / cropInfo.cropW
            val scaleY = cropInfo.strideH.toFloat() / cropInfo.cropH

            LiveFeatureFlags.isLiveNavEnabled()
            // When app_data "ver" is 2, the horizontal shift is based on getFoundProportion's
            // width instead of scaledWidth. The vertical shift is computed the same way in both
            // paths.
            if (supportLiveNavigation(rootObj)) {
                val info = getFoundProportion(rootObj);
                val translateX = cropInfo.cropX / cropInfo.cropW.toFloat() * info
                val translateY = cropInfo.cropY / cropInfo.cropH.toFloat() * scaledHeight
                matrix.preScale(scaleX, scaleY)
                matrix.postTranslate(-translateX, -translateY)
                transformApplied = true
                videoView.setTransform(matrix)
                cropCallback.onStateChanged(true, cropInfo.cropW, cropInfo.cropH)
                cropCallback.onSeekComplete(true)
                return;
            }

            // The crop's offset is expressed in displayed pixels. With cropX 360, cropW 720 and
            // scaledWidth 1080, the frame shifts left by 540 px.
            val translateX = cropInfo.cropX / cropInfo.cropW.toFloat() * scaledWidth
            val translateY = cropInfo.cropY / cropInfo.cropH.toFloat() * scaledHeight


            // Scaling is applied first, and the translation is then applied in view pixels on top
            // of the scaled frame.
            matrix.preScale(scaleX, scaleY)
            matrix.postTranslate(-translateX, -translateY)

            Logger.d(TAG, ",cropBySEI setTransform:${matrix}" + "translateX=$translateX,showWidth=$scaledWidth");
            transformApplied = true
            videoView.setTransform(matrix)
            cropCallback.onStateChanged(true, cropInfo.cropW, cropInfo.cropH)
            cropCallback.onSeekComplete(true)
        } else if (renderView is SurfaceRenderView) {
            val videoView: SurfaceView = renderView
            Logger.d(TAG, "cropBySEI :$cropInfo")
            // A SurfaceView cannot take a content matrix, so only the view's scale is set. No
            // translation is applied here, and the view scales around its pivot.
            run {
                val widthScale = cropInfo.strideW.toFloat() / cropInfo.cropW
                val heightScale = cropInfo.strideH.toFloat() / cropInfo.cropH
                transformApplied = true
                videoView.scaleX = widthScale
                videoView.scaleY = heightScale

                Logger.d(
                    TAG,
                    "crop scaleX ${videoView.scaleX}; scaleY ${videoView.scaleY}"
                )
            }
            cropCallback.onStateChanged(true, cropInfo.cropW, cropInfo.cropH)
            cropCallback.onSeekComplete(true)
        }
    }


    // True when app_data carries "ver" equal to 2.
    private fun supportLiveNavigation(
        rootObj: JSONObject
    ): Boolean {
        if (rootObj.has("app_data")) {
            val appData = rootObj.getString("app_data").replace("\\", "")
            try {
                val appDataJson = JSONObject(appData)
                return appDataJson.has("ver") && appDataJson.optInt("ver") == 2
            } catch (ignore: JSONException) {
            }
        }
        // A missing "app_data", or one that does not parse, gives false.
        return false
    }

    // Scales the canvas width by the visible height over the first grid's height; -1 on parse errors.
    private fun getFoundProportion(rootObj: JSONObject): Float {
        return try {
            val appData = rootObj.getString("app_data").replace("\\", "")
            val appDataJson = JSONObject(appData)
            val grids = appDataJson.optString("grids");
            val gridArray = JSONArray(grids)
            val firstGrid = gridArray.getJSONObject(0)
            firstGrid.optDouble("y")
            val gridHeight = firstGrid.optDouble("h").toFloat()
            val canvasJson = appDataJson.getJSONObject("canvas");
            val videoHeight = canvasJson.optInt("height");
            val videoWidth = canvasJson.optInt("width");
            // Both sizes depend on wideLayout. For a wide layout at density 3, a 2340 px screen
            // leaves 2340 − 402 − 1098 = 840 px, which is not below the 840 px threshold, so
            // offsetSide is not added.
            val bottomMargin = ScreenUtils2.dpToPxInt(if (wideLayout) offsetLarge else offsetSmall)
            val height = if (wideLayout) heightLarge else heightSmall
            val clientHeight = ScreenUtils2.getSystemScreenHeight() - bottomMargin -
                ScreenUtils2.dpToPxInt(height)
            // gridHeight comes from the grid's "h". For example, 840 / 0.5 gives a showWidth of
            // 1680, and a 1280x720 canvas then returns 1280 × 1680 / 720 ≈ 2986.7.
            var showWidth = clientHeight / gridHeight
            if (wideLayout && clientHeight < ScreenUtils2.dpToPxInt(switchThreshold)) {
                showWidth = (clientHeight + ScreenUtils2.dpToPxInt(offsetSide)) / gridHeight
            }
            (videoWidth).times(showWidth) / videoHeight
        } catch (e: JSONException) {
            // An empty or missing "grids" value, or a missing "canvas" object, throws
            // JSONException and ends here.
            e.printStackTrace()
            -1f
        }
    }

    companion object {
        private const val TAG = "VideoViewCropper"
    }
}
