/*
 * Hosts a live player and, when the smooth KTV room-entry setting is on, resizes and positions the
 * player's render view using the first entry of the player-layout config setting and a stream
 * resolution read from canvas. setLivePlayerView picks one of two copies of the same layout math:
 * one uses FrameLayout gravity on the render view of an AbsLivePlayerView parent, the other uses
 * RelativeLayout rules on the passed view itself. In both copies a scale type fixes either the
 * width or the height and derives the other side from the stream aspect. An align mode then places
 * the view, and the computed size and offsets are also written into layoutHelper. SingSource and
 * KtvSingSource queries are forwarded to actualFeedView, so that delegate must be set before the
 * queries return anything but defaults.
 */
package app.live.equaltalk

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.common.util.ResUtil
import app.common.util.StatusBarUtils
import app.common.util.notch.VendorCompatUtils
import app.pelronor.report.DisplayHelper
import app.sytato.platform.model.LinkPlayerInfo
import app.live.common2.KtvSingSource
import app.live.common2.SingSource
import app.overlay.ui.PlayerView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import live.util2.LiveUtils
import org.json.JSONObject

/**
 * showFrom can change after construction; setLivePlayerView reads it on each call. The value 3
 * enables the FrameLayout branch, and any value other than 2 enables the RelativeLayout branch.
 */
open class LivePlayerContainer constructor(
    context: Context,
    var showFrom: Int,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SingSource, KtvSingSource {

    var mRoom: Room? = null
    /**
     * Always ends up holding the last argument given to setLivePlayerView, including null, because
     * every path through that method assigns it.
     */
    var mRenderView: PlayerView? = null
    var mStyle = -1
    /**
     * Supplies the stream resolution through its "height" and "width" keys. The two values are
     * only used as a ratio, so the render size keeps the stream's aspect while the other side is
     * fitted to the screen.
     */
    private val canvas = JSONObject()
    /**
     * Receives the results of the layout math. bottom gets the render width, top gets the render
     * height, left gets the horizontal offset from the left edge, and height gets the vertical
     * offset from the top. It also supplies screenHeight, isAvailable and the context for the
     * status-bar lookup.
     */
    private val layoutHelper: DisplayHelper = DisplayHelper(context)
    /**
     * Delegate that answers the sing-source queries below; while it is null, each query returns
     * its default.
     */
    var actualFeedView: SingSource? = null

    /**
     * Returns 0L with no delegate, and getOnlineList builds a new empty list on each such call.
     */
    override fun getCurrentSingUserId(): Long = actualFeedView?.getCurrentSingUserId() ?: 0L
    override fun getOnlineList(): List<LinkPlayerInfo> = actualFeedView?.getOnlineList() ?: arrayListOf()

    /**
     * Returns an empty string when the delegate is null or does not also implement KtvSingSource.
     */
    override fun getKtvSeiModelStr(): String = (actualFeedView as? KtvSingSource)?.getKtvSeiModelStr() ?: ""

    /**
     * Stores coverController in mRenderView on every path. When the setting is on, it first
     * re-lays out the player in one of two branches. The FrameLayout branch needs FrameLayout
     * params and showFrom 3, then returns early. The RelativeLayout branch needs RelativeLayout
     * params and showFrom other than 2. A null coverController or any other combination only
     * stores the view.
     */
    open fun setLivePlayerView(coverController: PlayerView?) {
        // With the setting off, no sizes, margins or rules are touched.
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            if (coverController != null
                && coverController.getLayoutParams() is FrameLayout.LayoutParams
                && showFrom == 3) {

                val liveConfig = LiveConfigSettingKeys.LIVE_PLAYER_VIEW_LAYOUT_CONFIG.value
                // In this branch the view being sized is the render view of the parent, not
                // coverController itself, and the parent must be an AbsLivePlayerView for the cast
                // to succeed.
                val videoView = coverController.parent as AbsLivePlayerView

                // Only the first config entry is used. When it is null, the layout is left as it
                // was and the method still stores the view and returns.
                val config = liveConfig[0]
                // This is the width of the whole device display from the system resources, not the
                // width of this container.
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                if (config != null) {
                    val resolutionHeight = canvas.optInt("height")
                    val resolutionWidth = canvas.optInt("width")
                    // Fresh MATCH_PARENT params and zero translation clear any gravity, margins or
                    // offsets left by an earlier call. The width, height and margin edits below
                    // then act on these new param objects.
                    videoView.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    (videoView.renderView as? View)?.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    (videoView.renderView as? View)?.setTranslationY(0f)
                    (videoView.renderView as? View)?.setTranslationX(0f)

                    if (VendorCompatUtils.hasNotch()) {
                        VendorCompatUtils.currentNotchHeight()
                    }
                    // Scale type 1 fits the width: the render width is chosen so that the fraction
                    // contentFrame.w of it spans the screen between the two side margins.
                    if (config.scaleType == 1) {
                        // Example: with a 1080 px screen, margins that convert to 40 px each and
                        // contentFrame.w 0.8, the width is (1080 - 40 - 40) / 0.8 = 1250 px.
                        layoutHelper.bottom = ((screenWidth - ResUtil.dpToPxInt(config.leftMargin)
                                - ResUtil.dpToPxInt(config.rightMargin)) / config.contentFrame.w).toInt()
                        // Derives the height from the stream aspect. Example: a width of 1250 with
                        // a 720×1280 stream gives 1250 / 720 × 1280 ≈ 2222 px.
                        layoutHelper.top = (layoutHelper.bottom * 1f / resolutionWidth * resolutionHeight).toInt()

                        (videoView.renderView as? View)?.getLayoutParams()?.width = layoutHelper.bottom
                        (videoView.renderView as? View)?.getLayoutParams()?.height = layoutHelper.top

                        //2. 窗口决定窗口横向的 左 中 右 对齐
                        //横向充满，左中右确定一个即可
                        val frameLongAlign = (videoView.renderView as? View)?.getLayoutParams() as? FrameLayout.LayoutParams
                        // START gravity plus a left margin positions the view from the left edge.
                        if (frameLongAlign != null) {
                            frameLongAlign.gravity = Gravity.START
                            // Shifts the view so that the point at fraction contentFrame.x of its
                            // width lands exactly on the left margin. Example: 40 - 1250 × 0.1 =
                            // -85 px, so the view extends past the left screen edge.
                            layoutHelper.left = (ResUtil.dpToPxInt(config.leftMargin)
                                    - layoutHelper.bottom * 1f * config.contentFrame.x).toInt()
                            frameLongAlign.leftMargin = layoutHelper.left
                        }

                        //3. 窗口决定窗口纵向 上 中 下 对齐
                        //纵向超屏了 根据大小决定位置
                        val align = if (layoutHelper.top > layoutHelper.screenHeight) config.big.alignMode else config.small.alignMode
                        //对齐方式：1 顶部，4 居中，7 底部
                        when (align) {
                            // The big align mode is used when the render height exceeds
                            // screenHeight, otherwise the small one. Any mode other than 1, 4 or 7
                            // leaves the default gravity and no vertical margin.
                            1 -> {
                                val frameTopAlign = (videoView.renderView as? View)?.getLayoutParams() as? FrameLayout.LayoutParams
                                if (frameTopAlign != null) {
                                    frameTopAlign.gravity = Gravity.TOP
                                    // Places the point at fraction contentFrame.y of the height on
                                    // the top margin. Example: a 60 px margin with 2222 × 0.2
                                    // gives 60 - 444 = -384 px.
                                    layoutHelper.height = (ResUtil.dpToPxInt(config.topMargin)
                                            - layoutHelper.top * 1f * config.contentFrame.y).toInt()
                                    // When isAvailable is true, the status bar height is added on
                                    // top of the computed offset; otherwise the offset is used as
                                    // is.
                                    if (layoutHelper.isAvailable) {
                                        frameTopAlign.topMargin = StatusBarUtils.getStatusBarHeight(layoutHelper.context) + layoutHelper.height
                                    } else {
                                        frameTopAlign.topMargin = layoutHelper.height
                                    }
                                }
                            }
                            4 -> {
                                val frameCenterYAlign = (videoView.renderView as? View)?.getLayoutParams() as? FrameLayout.LayoutParams
                                if (frameCenterYAlign != null) {
                                    frameCenterYAlign.gravity = Gravity.CENTER_VERTICAL
                                    // In centered mode the only margin applied is the status bar
                                    // height, and only when isAvailable is true.
                                    if (layoutHelper.isAvailable) {
                                        frameCenterYAlign.topMargin = StatusBarUtils.getStatusBarHeight(layoutHelper.context)
                                    }
                                    // Records the centered top offset for layoutHelper only; it is
                                    // not written into the layout params. Example: (2340 - 2222) /
                                    // 2 = 59.
                                    layoutHelper.height = (layoutHelper.screenHeight - layoutHelper.top) / 2
                                }
                            }
                            7 -> {
                                val frameBottomAlign = (videoView.renderView as? View)?.getLayoutParams() as? FrameLayout.LayoutParams
                                if (frameBottomAlign != null) {
                                    frameBottomAlign.gravity = Gravity.BOTTOM
                                    // The bottom margin comes from LiveUtils.calcMargin. It is
                                    // given the remaining fraction below the content start (1 -
                                    // y), the content height fraction, the render height and the
                                    // bottom margin in pixels.
                                    val xMarginBottom = ResUtil.dpToPxInt(config.bottomMargin)
                                    val xHeight = layoutHelper.top
                                    val cFrame = config.contentFrame
                                    frameBottomAlign.bottomMargin =
                                        LiveUtils.calcMargin(1 - cFrame.y, cFrame.h, xHeight * 1f, xMarginBottom).toInt()
                                    val left = frameBottomAlign.bottomMargin
                                    // Converts the bottom margin into the equivalent top offset so
                                    // that layoutHelper.height means the same thing in every mode.
                                    layoutHelper.height = layoutHelper.screenHeight - xHeight - left
                                }
                            }
                        }
                    }

                    // This check is separate from the scale-type-1 check. A scale type other than
                    // 1 or 2 leaves the MATCH_PARENT params and zero translation set above.
                    if (config.scaleType == 2) {
                        //1. 组件计算规则
                        layoutHelper.top = ((layoutHelper.screenHeight - ResUtil.dpToPxInt(config.topMargin)
                                - ResUtil.dpToPxInt(config.bottomMargin)) / config.contentFrame.h).toInt()
                        // Scale type 2 fits the height between the top and bottom margins, divided
                        // by contentFrame.h, and derives the width from the aspect. Example: (2340
                        // - 100 - 100) / 0.5 = 4280 px tall, so 4280 / 1280 × 720 ≈ 2407 px wide
                        // for a 720×1280 stream.
                        layoutHelper.bottom = (layoutHelper.top * 1f / resolutionHeight * resolutionWidth).toInt()

                        (videoView.renderView as? View)?.getLayoutParams()?.width = layoutHelper.bottom
                        (videoView.renderView as? View)?.getLayoutParams()?.height = layoutHelper.top

                        //2. 窗口决定窗口纵向 上 中 下 对齐
                        val frameTopAlign = (videoView.renderView as? View)?.getLayoutParams() as? FrameLayout.LayoutParams
                        // Height-fit always aligns to the top using the same offset rule as mode 1
                        // above; only the horizontal placement depends on the align mode.
                        if (frameTopAlign != null) {
                            frameTopAlign.gravity = Gravity.TOP
                            layoutHelper.height = (ResUtil.dpToPxInt(config.topMargin)
                                    - layoutHelper.top * 1f * config.contentFrame.y).toInt()
                            if (layoutHelper.isAvailable) {
                                frameTopAlign.topMargin = StatusBarUtils.getStatusBarHeight(layoutHelper.context) + layoutHelper.height
                            } else {
                                frameTopAlign.topMargin = layoutHelper.height
                            }
                        }

                        //3. 窗口决定窗口横向方向左，中，右
                        val align = if (layoutHelper.bottom > screenWidth) config.big.alignMode else config.small.alignMode
                        //对齐方式：3 左，4 居中，5 右
                        when (align) {
                            // The big align mode is chosen when the render width exceeds the
                            // display width. Modes other than 3, 4 or 5 leave the default
                            // horizontal gravity and layoutHelper.left unchanged.
                            3 -> {
                                val frameLongAlign = (videoView.renderView as? View)?.getLayoutParams() as? FrameLayout.LayoutParams
                                if (frameLongAlign != null) {
                                    frameLongAlign.gravity = Gravity.START
                                    // Lands the point at fraction contentFrame.x of the width on
                                    // the left margin, as in the width-fit branch.
                                    layoutHelper.left = (ResUtil.dpToPxInt(config.leftMargin)
                                            - layoutHelper.bottom * 1f * config.contentFrame.x).toInt()
                                    frameLongAlign.leftMargin = layoutHelper.left
                                }
                            }
                            4 -> {
                                val frameCenterXAlign = (videoView.renderView as? View)?.getLayoutParams() as? FrameLayout.LayoutParams
                                if (frameCenterXAlign != null) {
                                    frameCenterXAlign.gravity = Gravity.CENTER_HORIZONTAL
                                    // Records the centered left offset only; the gravity does the
                                    // actual centering. Example: (1080 - 2407) / 2 = -663 with
                                    // Kotlin's integer division.
                                    layoutHelper.left = (screenWidth - layoutHelper.bottom) / 2
                                }
                            }
                            5 -> {
                                val frameEndAlign = (videoView.renderView as? View)?.getLayoutParams() as? FrameLayout.LayoutParams
                                if (frameEndAlign != null) {
                                    frameEndAlign.gravity = Gravity.END
                                    val xMarginEnd = ResUtil.dpToPxInt(config.rightMargin)
                                    val xWidth = layoutHelper.bottom
                                    val cFrame = config.contentFrame
                                    // Mirrors the bottom-aligned case on the horizontal axis,
                                    // using the fraction to the right of the content start and the
                                    // content width fraction.
                                    frameEndAlign.rightMargin = LiveUtils.calcMargin(1 - cFrame.x, cFrame.w, xWidth * 1f, xMarginEnd).toInt()
                                    // Converts the right margin into the equivalent left offset.
                                    // Example: 1080 - 2407 - 20 = -1347 for a 20 px right margin.
                                    layoutHelper.left = screenWidth - xWidth - frameEndAlign.rightMargin
                                }
                            }
                        }
                    }
                    // 最后修正一下 view 的位置或尺寸
                    (videoView.renderView as? View)?.requestLayout()
                }

                // Returning here keeps a FrameLayout-params view out of the RelativeLayout branch
                // below.
                this.mRenderView = coverController
                return
            }
            // This branch sizes coverController itself inside a RelativeLayout instead of a
            // parent's render view.
            if (coverController != null
                && coverController.getLayoutParams() is RelativeLayout.LayoutParams
                && showFrom != 2) {

                val liveConfig = LiveConfigSettingKeys.LIVE_PLAYER_VIEW_LAYOUT_CONFIG.value
                val videoView = coverController

                // As in the first branch, only the first config entry is used, and a null entry
                // skips sizing.
                val config = liveConfig[0]
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                if (config != null) {
                    val resolutionHeight = canvas.optInt("height")
                    val resolutionWidth = canvas.optInt("width")
                    (videoView.parent as? View)?.setLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    (videoView as? View)?.setLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    (videoView as? View)?.setTranslationY(0f)
                    (videoView as? View)?.setTranslationX(0f)

                    if (VendorCompatUtils.hasNotch()) {
                        VendorCompatUtils.currentNotchHeight()
                    }
                    // Same width-fit math as the FrameLayout branch, with RelativeLayout rules
                    // used in place of gravity.
                    if (config.scaleType == 1) {
                        layoutHelper.bottom = ((screenWidth - ResUtil.dpToPxInt(config.leftMargin)
                                - ResUtil.dpToPxInt(config.rightMargin)) / config.contentFrame.w).toInt()
                        layoutHelper.top = (layoutHelper.bottom * 1f / resolutionWidth * resolutionHeight).toInt()

                        (videoView as? View)?.getLayoutParams()?.width = layoutHelper.bottom
                        (videoView as? View)?.getLayoutParams()?.height = layoutHelper.top

                        //2. 窗口决定窗口横向的 左 中 右 对齐
                        //横向充满，左中右确定一个即可
                        val frameLongAlign = (videoView as? View)?.getLayoutParams() as? RelativeLayout.LayoutParams
                        if (frameLongAlign != null) {
                            // ALIGN_PARENT_LEFT plays the role of START gravity, so the left
                            // margin is measured from the parent's left edge.
                            frameLongAlign.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                            layoutHelper.left = (ResUtil.dpToPxInt(config.leftMargin)
                                    - layoutHelper.bottom * 1f * config.contentFrame.x).toInt()
                            frameLongAlign.leftMargin = layoutHelper.left
                        }

                        //3. 窗口决定窗口纵向 上 中 下 对齐
                        //纵向超屏了 根据大小决定位置
                        val align = if (layoutHelper.top > layoutHelper.screenHeight) config.big.alignMode else config.small.alignMode
                        //对齐方式：1 顶部，4 居中，7 底部
                        when (align) {
                            // Mode 1 aligns to the parent's top and applies the same content-frame
                            // top offset, plus the status bar height when isAvailable is true.
                            1 -> {
                                val frameTopAlign = (videoView as? View)?.getLayoutParams() as? RelativeLayout.LayoutParams
                                if (frameTopAlign != null) {
                                    frameTopAlign.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                    layoutHelper.height = (ResUtil.dpToPxInt(config.topMargin)
                                            - layoutHelper.top * 1f * config.contentFrame.y).toInt()
                                    if (layoutHelper.isAvailable) {
                                        frameTopAlign.topMargin = StatusBarUtils.getStatusBarHeight(layoutHelper.context) + layoutHelper.height
                                    } else {
                                        frameTopAlign.topMargin = layoutHelper.height
                                    }
                                }
                            }
                            4 -> {
                                val frameCenterYAlign = (videoView as? View)?.getLayoutParams() as? RelativeLayout.LayoutParams
                                if (frameCenterYAlign != null) {
                                    // CENTER_VERTICAL centers the view, and the status-bar margin,
                                    // when applied, pushes the center down by that amount.
                                    frameCenterYAlign.addRule(RelativeLayout.CENTER_VERTICAL)
                                    if (layoutHelper.isAvailable) {
                                        frameCenterYAlign.topMargin = StatusBarUtils.getStatusBarHeight(layoutHelper.context)
                                    }
                                    layoutHelper.height = (layoutHelper.screenHeight - layoutHelper.top) / 2
                                }
                            }
                            7 -> {
                                val frameBottomAlign = (videoView as? View)?.getLayoutParams() as? RelativeLayout.LayoutParams
                                if (frameBottomAlign != null) {
                                    // The bottom margin uses the same calcMargin inputs as the
                                    // FrameLayout bottom case.
                                    frameBottomAlign.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                    val xMarginBottom = ResUtil.dpToPxInt(config.bottomMargin)
                                    val xHeight = layoutHelper.top
                                    val cFrame = config.contentFrame
                                    frameBottomAlign.bottomMargin =
                                        LiveUtils.calcMargin(1 - cFrame.y, cFrame.h, xHeight * 1f, xMarginBottom).toInt()
                                    val left = frameBottomAlign.bottomMargin
                                    layoutHelper.height = layoutHelper.screenHeight - xHeight - left
                                }
                            }
                        }
                    }

                    // Same height-fit math as the FrameLayout branch; the view is always aligned
                    // to the parent's top.
                    if (config.scaleType == 2) {
                        //1. 组件计算规则
                        layoutHelper.top = ((layoutHelper.screenHeight - ResUtil.dpToPxInt(config.topMargin)
                                - ResUtil.dpToPxInt(config.bottomMargin)) / config.contentFrame.h).toInt()
                        layoutHelper.bottom = (layoutHelper.top * 1f / resolutionHeight * resolutionWidth).toInt()

                        (videoView as? View)?.getLayoutParams()?.width = layoutHelper.bottom
                        (videoView as? View)?.getLayoutParams()?.height = layoutHelper.top

                        //2. 窗口决定窗口纵向 上 中 下 对齐
                        val frameTopAlign = (videoView as? View)?.getLayoutParams() as? RelativeLayout.LayoutParams
                        if (frameTopAlign != null) {
                            frameTopAlign.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            layoutHelper.height = (ResUtil.dpToPxInt(config.topMargin)
                                    - layoutHelper.top * 1f * config.contentFrame.y).toInt()
                            if (layoutHelper.isAvailable) {
                                frameTopAlign.topMargin = StatusBarUtils.getStatusBarHeight(layoutHelper.context) + layoutHelper.height
                            } else {
                                frameTopAlign.topMargin = layoutHelper.height
                            }
                        }

                        //3. 窗口决定窗口横向方向左，中，右
                        val align = if (layoutHelper.bottom > screenWidth) config.big.alignMode else config.small.alignMode
                        //对齐方式：3 左，4 居中，5 右
                        when (align) {
                            // Horizontal modes 3, 4 and 5 map to ALIGN_PARENT_LEFT,
                            // CENTER_HORIZONTAL and ALIGN_PARENT_RIGHT respectively.
                            3 -> {
                                val frameLongAlign = (videoView as? View)?.getLayoutParams() as? RelativeLayout.LayoutParams
                                if (frameLongAlign != null) {
                                    frameLongAlign.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                    layoutHelper.left = (ResUtil.dpToPxInt(config.leftMargin)
                                            - layoutHelper.bottom * 1f * config.contentFrame.x).toInt()
                                    frameLongAlign.leftMargin = layoutHelper.left
                                }
                            }
                            4 -> {
                                val frameCenterXAlign = (videoView as? View)?.getLayoutParams() as? RelativeLayout.LayoutParams
                                if (frameCenterXAlign != null) {
                                    frameCenterXAlign.addRule(RelativeLayout.CENTER_HORIZONTAL)
                                    layoutHelper.left = (screenWidth - layoutHelper.bottom) / 2
                                }
                            }
                            5 -> {
                                val frameEndAlign = (videoView as? View)?.getLayoutParams() as? RelativeLayout.LayoutParams
                                if (frameEndAlign != null) {
                                    // ALIGN_PARENT_RIGHT measures rightMargin from the parent's
                                    // right edge, which is why the margin from calcMargin goes
                                    // into rightMargin.
                                    frameEndAlign.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                    val xMarginEnd = ResUtil.dpToPxInt(config.rightMargin)
                                    val xWidth = layoutHelper.bottom
                                    val cFrame = config.contentFrame
                                    frameEndAlign.rightMargin = LiveUtils.calcMargin(1 - cFrame.x, cFrame.w, xWidth * 1f, xMarginEnd).toInt()
                                    layoutHelper.left = screenWidth - xWidth - frameEndAlign.rightMargin
                                }
                            }
                        }
                    }
                    // 最后修正一下 view 的位置或尺寸
                    (videoView as? View)?.requestLayout()
                }
                val layoutParams = coverController.getLayoutParams()
                if (layoutParams is RelativeLayout.LayoutParams) {
                    val lp = coverController.getLayoutParams() as? RelativeLayout.LayoutParams
                    // A negative top margin computed above, for example from a large posY, is
                    // kept as computed.
                    layoutParams.topMargin = lp?.topMargin ?: 0
                }
            }
        }
        // Reached when the setting is off, after the RelativeLayout branch, or when neither branch
        // applied.
        this.mRenderView = coverController
    }

}
