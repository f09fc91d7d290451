/*
 * Sizes and positions a live player's render view from a LayoutConfig chosen by layout type, using
 * the stream width and height read from a JSON object, and keeps the resulting pixel size and
 * offsets in public fields. applyLayout first makes the player and render view fill their parent.
 * It then either centers horizontally and posts a FoldWidthReporter on notched screens that report
 * zero notch height, or scales to fit width or height and aligns by the config's alignMode.
 * resetPlayerLayout restores a centered full-size render view only while pendingLayout is nonzero,
 * and an optional DataCenter observer clears that flag.
 */
package app.live.interaction

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.common.util.ResUtil
import app.common.util.StatusBarUtils
import app.common.util.notch.VendorCompatUtils
import app.common.util.room
import app.live.config.LayoutConfig
import app.live.room.LivePerfOpt
import app.live.sdk.core.thread.ThreadUtils
import live.util2.LiveUtils
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class LivePlayerLayout(
    var dataCenter: DataCenter?,
    var context: Context
) {

    /**
     * A nonzero value makes resetPlayerLayout restore the centered full-size layout; that method
     * sets it back to 0, and so does the height-change observer.
     */
    var pendingLayout: Int = 0
    /**
     * Render view size in pixels from the last scaled applyLayout; in the fit-height path,
     * scaledWidth briefly holds the height.
     */
    var scaledWidth = 0
    var scaledHeight = 0
    /**
     * Only the branches that assign these change them, so an alignMode with no matching branch
     * keeps the previous value.
     */
    var leftOffset = 0
    var topOffset = 0

    var playerState = -1
    /**
     * If its grandparent is a FrameLayout, that view receives the MicAlignmentTask at the end of
     * applyLayout; while container is null, no task is posted.
     */
    var container: AbsLivePlayerView? = null
    /**
     * Read once at construction from system display metrics, while applyLayout reads the screen
     * width fresh on each call.
     */
    var screenHeight = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Evaluated on first access; if dataCenter is null at that moment, null is cached for the
     * object's lifetime.
     */
    val roomLazy: Lazy<Room?> = lazy {
        dataCenter?.room()
    }

    val floatLayoutLazy: Lazy<Boolean> =
        lazy { LivePerfOpt.isKtvVideoStreamOptimized(getRoom()) }

    /** Whether an audio room's SEI is kept out of the PC-audience layout. */
    val ignoreAudioSei: Lazy<Boolean> = lazyOf(false)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The observer is registered only if the alignment setting is on at construction. A nonzero
     * Int under the height-change key clears pendingLayout; null, zero or non-Int data leaves it
     * unchanged.
     */
    init {
        if (LiveSettingKeys.LIVE_VIDEO_TALK_FLOAT_LAYOUT_MIC_ALIGNMENT_OPT.value) {
            this.dataCenter?.observe("cmd_interact_player_view_height_change", object :
                Observer<KVData> {
                override fun onChanged(data: KVData?) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 42322).isSupported) {
                        if (data != null && data.key == "cmd_interact_player_view_height_change") {
                            val videoHeight = data.getData<Any?>() as? Int
                            if (videoHeight != null && videoHeight != 0) {
                                pendingLayout = 0
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * After ThreadUtils.checkThread, this restores a centered match-parent layout when
     * pendingLayout is set, puts false for the PK background flag and clears pendingLayout.
     */
    fun resetPlayerLayout(absLivePlayerView: AbsLivePlayerView) {
        if (PatchProxy.proxy(arrayOf<Any?>(absLivePlayerView), this, changeQuickRedirect, false, 42340).isSupported) {
            return
        }
        ThreadUtils.checkThread()
        if (pendingLayout != 0) {
            val liveRenderView = absLivePlayerView.renderView as? View
            // If the render view lacks FrameLayout params, the views stay as they are, but the
            // flag and pendingLayout are still reset.
            if (liveRenderView?.layoutParams is FrameLayout.LayoutParams) {
                // -1 is MATCH_PARENT and 17 is Gravity.CENTER; both are applied to the player view
                // and to its render view.
                absLivePlayerView.layoutParams = FrameLayout.LayoutParams(-1, -1).apply {
                    this.gravity = 17
                }
                absLivePlayerView.renderView.scaleType = 0
                (absLivePlayerView.renderView as? View)?.layoutParams = FrameLayout.LayoutParams(
                    -1,
                    -1
                ).apply {
                    this.gravity = 17
                }
                (absLivePlayerView.renderView as? View)?.requestLayout()
            }
            this.dataCenter?.put("cmd_audience_add_pk_background", false)
            pendingLayout = 0
        }
    }

    /**
     * Does nothing if configMap has no entry for layoutType. Whichever branch runs, the render
     * view then requests layout, and a MicAlignmentTask with the same arguments is posted to
     * container's grandparent when that is a FrameLayout.
     */
    fun applyLayout(configMap: Map<Int, LayoutConfig>, layoutType: Int, extra: JSONObject, academyPlayerView: AbsLivePlayerView) {
        if (PatchProxy.proxy(arrayOf<Any?>(configMap, layoutType, extra, academyPlayerView), this, changeQuickRedirect, false, 42334).isSupported) {
            return
        }
        ThreadUtils.checkThread()
        if (PatchProxy.proxy(arrayOf<Any?>(configMap, layoutType, extra, academyPlayerView), this, changeQuickRedirect, false, 42337).isSupported) {
            return
        }
        configMap[layoutType]?.let { config ->
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            // optInt yields 0 for a missing key, and a zero divisor in either scaling path makes
            // the float ratio infinite or NaN, which toInt turns into Int.MAX_VALUE or 0.
            val height = extra.optInt("height")
            val width = extra.optInt("width")
            academyPlayerView.layoutParams = FrameLayout.LayoutParams(-1, -1)
            (academyPlayerView.renderView as? View)?.let { LiveUtils.setFrameLayoutSize(-1, -1, it) }

            (academyPlayerView.renderView as? View)?.translationY = 0.0f
            (academyPlayerView.renderView as? View)?.translationX = 0.0f

            // On notched screens that report zero notch height, layouts 9 and 11 skip scaling: the
            // render view is centered horizontally (gravity 1) and a FoldWidthReporter is posted
            // to it.
            if (VendorCompatUtils.hasNotch() && VendorCompatUtils.currentNotchHeight() == 0
                && (layoutType == 9 || layoutType == 11)
            ) {
                academyPlayerView.scaleType = 0
                (academyPlayerView.renderView as? View)?.post(
                    FoldWidthReporter(this, extra, academyPlayerView, layoutType, screenWidth)
                )
                (academyPlayerView.renderView as? View)?.layoutParams?.let { it as? FrameLayout.LayoutParams }?.gravity = 1
            } else {
                // Fits to width, so the space between the side margins covers contentFrame.w of
                // the stream. Example: a 1080 px screen, zero margins, w 0.5 and a 720x1280 stream
                // give scaledWidth 2160, a ratio of 3.0 and scaledHeight 3840.
                if (config.scaleType == 1) {
                    val marginSpace = screenWidth - ResUtil.dpToPx(config.leftMargin) - ResUtil.dpToPx(config.rightMargin)
                    scaledWidth = (marginSpace / config.contentFrame.w).toInt()
                    val widthRatio = scaledWidth * 1.0f / width
                    scaledHeight = (height * widthRatio).toInt()
                    (academyPlayerView.renderView as? View)?.layoutParams?.run {
                        this.width = scaledWidth
                        this.height = scaledHeight
                    }
                    (academyPlayerView.renderView as? View)?.layoutParams?.let { it as? FrameLayout.LayoutParams }?.apply {
                        gravity = 8388611
                        val leftMarginPx = ResUtil.dpToPx(config.leftMargin)
                        // Shifts the view left so the content frame's x edge lands on the left
                        // margin; with x 0.25 and scaledWidth 2160, the offset is -540.
                        leftOffset = (leftMarginPx - config.contentFrame.x * scaledWidth * 1.0f).toInt()
                        leftMargin = leftOffset
                    }

                    // Uses the big mode when the scaled height exceeds screenHeight and the small
                    // one otherwise; only modes 1 (top), 4 (center) and 7 (bottom) change the
                    // vertical placement.
                    when (if (scaledHeight > screenHeight) config.big.alignMode else config.small.alignMode) {
                        1 -> {
                            (academyPlayerView.renderView as? View)?.layoutParams?.let { it as? FrameLayout.LayoutParams }?.apply {
                                gravity = 48
                                // The same shift works vertically: a zero top margin, y 0.1 and
                                // scaledHeight 3840 give -384.
                                topOffset = (ResUtil.dpToPx(config.topMargin) - scaledHeight * 1.0f * config.contentFrame.y).toInt()
                                if (needsStatusBarOffset()) {
                                    topMargin = StatusBarUtils.getStatusBarHeight(context) + topOffset
                                } else {
                                    topMargin = topOffset
                                }
                            }
                        }
                        4 -> {
                            (academyPlayerView.renderView as? View)?.layoutParams?.let { it as? FrameLayout.LayoutParams }?.apply {
                                gravity = 16
                                if (needsStatusBarOffset()) {
                                    topMargin = StatusBarUtils.getStatusBarHeight(context)
                                }
                                // topOffset is recorded but not written to the margins; gravity 16
                                // does the centering.
                                topOffset = (screenHeight - scaledHeight) / 2
                            }
                        }
                        7 -> {
                            (academyPlayerView.renderView as? View)?.layoutParams?.let { it as? FrameLayout.LayoutParams }?.apply {
                                gravity = 80
                                val bottomMarginPx = ResUtil.dpToPx(config.bottomMargin)
                                bottomMargin = LiveUtils.computeMargin(
                                    (1 - config.contentFrame.y).toFloat(),
                                    config.contentFrame.h.toFloat(),
                                    scaledHeight * 1.0f,
                                    bottomMarginPx
                                ).toInt()
                                topOffset = screenHeight - scaledHeight - bottomMargin
                            }
                        }
                    }
                }

                // Fits to height, mirroring the width path. Example: a 2400 px screen, zero
                // margins and h 0.8 give 3000; a 720x1280 stream then gives a ratio of 2.34375 and
                // scaledWidth 1687.
                if (config.scaleType == 2) {
                    val availHeight = screenHeight * 1.0f - ResUtil.dpToPx(config.topMargin) * 1.0f - ResUtil.dpToPx(config.bottomMargin) * 1.0f
                    scaledWidth = (availHeight / config.contentFrame.h).toInt()
                    scaledHeight = scaledWidth
                    val heightRatio = scaledHeight * 1.0f / height
                    scaledWidth = (width * heightRatio).toInt()
                    (academyPlayerView.renderView as? View)?.layoutParams?.run {
                        this.width = scaledWidth
                        this.height = scaledHeight
                    }
                    (academyPlayerView.renderView as? View)?.layoutParams?.let { it as? FrameLayout.LayoutParams }?.apply {
                        gravity = 48
                        topOffset = (ResUtil.dpToPx(config.topMargin) * 1.0f - config.contentFrame.y * scaledHeight * 1.0f).toInt()
                        if (needsStatusBarOffset()) {
                            topMargin = topOffset + StatusBarUtils.getStatusBarHeight(context)
                        } else {
                            topMargin = topOffset
                        }
                    }

                    // Uses the big mode when the scaled width exceeds the screen width; modes 3, 4
                    // and 5 place the view at the start, center or end.
                    when (if (scaledWidth / 1.0f > screenWidth) config.big.alignMode else config.small.alignMode) {
                        3 -> {
                            (academyPlayerView.renderView as? View)?.layoutParams?.let { it as? FrameLayout.LayoutParams }?.apply {
                                gravity = 8388611
                                val leftMarginPx = ResUtil.dpToPx(config.leftMargin)
                                leftOffset = (leftMarginPx - config.contentFrame.x * scaledWidth * 1.0f).toInt()
                                leftMargin = leftOffset
                            }
                        }
                        4 -> {
                            (academyPlayerView.renderView as? View)?.layoutParams?.let { it as? FrameLayout.LayoutParams }?.apply {
                                gravity = 1
                                leftOffset = (screenWidth - scaledWidth) / 2
                            }
                        }
                        5 -> {
                            (academyPlayerView.renderView as? View)?.layoutParams?.let { it as? FrameLayout.LayoutParams }?.apply {
                                gravity = 8388613
                                val rightMarginPx = ResUtil.dpToPx(config.rightMargin)
                                rightMargin = LiveUtils.computeMargin(
                                    (1 - config.contentFrame.x).toFloat(),
                                    config.contentFrame.w.toFloat(),
                                    scaledWidth * 1.0f,
                                    rightMarginPx
                                ).toInt()
                                leftOffset = screenWidth - scaledWidth - rightMargin
                            }
                        }
                    }
                }
            }

            (academyPlayerView.renderView as? View)?.requestLayout()

            (container?.parent?.parent?.let { it as? FrameLayout })?.post(
                MicAlignmentTask(this, extra, academyPlayerView, layoutType, screenWidth)
            )
        }
    }

    /**
     * A supported PatchProxy result replaces the cached room; otherwise roomLazy is read, which
     * fills it on first use.
     */
    fun getRoom(): Room? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42336)
        return if (result.isSupported) result.result as Room? else roomLazy.value
    }

    /**
     * Without a supported PatchProxy result this returns false, so the status bar height is not
     * added to topMargin.
     */
    fun needsStatusBarOffset(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42329)
        return if (result.isSupported) result.result as Boolean else false
    }
}
