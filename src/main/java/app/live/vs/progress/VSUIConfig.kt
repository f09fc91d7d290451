/*
 * Derives the sizes, offsets and spacing of the VS interface from a layout mode code and the
 * screen's shorter side. getLayoutMode picks the code from feature flags, the player context's
 * vertical-video state and screen orientation, and most getters branch on it. One instance is kept
 * per DataCenter through Factory: of() reads or creates it, and reset() overwrites it. Each method
 * with an id first calls PatchProxy.proxy, and when the returned result reports isSupported, that
 * result is returned in place of the method body.
 */
package app.live.vs.progress

import android.graphics.drawable.Drawable
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ResUtil
import app.ui.util.ScreenUtil
import app.common.util.isPortrait
import app.live.feature.LiveFeatureFlags
import app.live.feed.empty.PlaybackUtils
import app.live.room.VsPlayerContext
import app.live.vs.VideoStyleChecker

// VSUIConfig：按布局模式计算 VS 界面各部分尺寸
class VSUIConfig(@JvmField val dataCenter: DataCenter?) {

    companion object {
        /**
         * Shared redirect handed to PatchProxy.proxy by every instance method and by of and reset,
         * each call passing its own integer id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The one Factory behind of() and reset(), so both read and write the same DataCenter key.
         */
        @JvmField
        val factory = Factory()

        @JvmStatic
        fun of(dataCenter: DataCenter?): VSUIConfig {
            // A null dataCenter reaches obtain, which then returns a new instance stored nowhere.
            val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter), null, changeQuickRedirect, true, 55235)
            if (result.isSupported) {
                return result.result as VSUIConfig
            }
            return factory.obtain(dataCenter)
        }

        @JvmStatic
        fun reset(dataCenter: DataCenter) {
            // Afterwards, of() for this DataCenter returns the new instance, not the one cached
            // before.
            if (PatchProxy.proxy(arrayOf<Any?>(dataCenter), null, changeQuickRedirect, true, 55232).isSupported) {
                return
            }
            factory.save(dataCenter)
        }
    }

    fun getTopSpace(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55249)
        if (result.isSupported) {
            return result.result as Int
        }
        // Layout mode 5 gets no top space; every other mode converts the value to pixels with
        // dpToPxInt.
        if (getLayoutMode() != 5) return ResUtil.dpToPxInt(PlaybackUtils.getErrorCode().toFloat())
        return 0
    }

    fun getMoreActionBackground(): Drawable {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55250)
        if (result.isSupported) {
            return result.result as Drawable
        }
        LiveFeatureFlags.isLiveNavEnabled()
        return ResUtil.getDrawable(R.drawable.garvinia_bg_broadcast_more_action_pad)!!
    }

    fun getSpacing(): Float {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55242)
        if (result.isSupported) {
            return result.result as Float
        }
        LiveFeatureFlags.isLiveNavEnabled()
        return 22.0f
    }

    fun getPanelWidth(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55230)
        if (result.isSupported) {
            return result.result as Int
        }
        // Width is baseWidth times ratio only for mode 2 and for the else branch's first case; the
        // other branches return early. With a 1080 by 2340 screen, mode 2 gives 1080 times 0.464,
        // which is 501.
        val layoutMode = getLayoutMode()
        var ratio = 0.7f
        val baseWidth = when {
            layoutMode == 2 -> { ratio = 0.464f; getScreenMinSize() }
            layoutMode == 4 -> return ResUtil.dpToPxInt(88.0f)
            layoutMode == 5 -> return ResUtil.dpToPxInt(175.0f)
            layoutMode == 6 -> return ResUtil.dpToPxInt(175.0f)
            else -> {
                // Here, 24% of the shorter side gives 259 for a 1080 px side.
                val baseSize = (getScreenMinSize() * 0.24f).toInt()
                val context = VsPlayerContext.findByCenter(dataCenter) ?: return baseSize
                val isVsVideo = context.isVSVideo?.value
                // Only a horizontal VS video with style 2 falls through to the 0.7 ratio, giving
                // 181 from 259; every other case, and a missing context, returns 259 unscaled.
                if (isVsVideo == true && context.isVerticalVideo?.value != true && VideoStyleChecker.isStyle2()) {
                    baseSize
                } else {
                    return baseSize
                }
            }
        }
        return (baseWidth * ratio).toInt()
    }

    fun getPanelHeight(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55248)
        if (result.isSupported) {
            return result.result as Int
        }
        // Same shape as getPanelWidth with other factors: mode 2 gives 1080 times 0.36, which is
        // 388.
        val layoutMode = getLayoutMode()
        var ratio = 0.7f
        val baseHeight = when {
            layoutMode == 2 -> { ratio = 0.36f; getScreenMinSize() }
            layoutMode == 4 -> return ResUtil.dpToPxInt(285.0f)
            layoutMode == 5 -> return ResUtil.dpToPxInt(130.0f)
            layoutMode == 6 -> return ResUtil.dpToPxInt(130.0f)
            else -> {
                // 76% of a 1080 px side is 820, which drops to 574 only for horizontal style-2 VS
                // video.
                val baseSize = (getScreenMinSize() * 0.76f).toInt()
                val context = VsPlayerContext.findByCenter(dataCenter) ?: return baseSize
                val isVsVideo = context.isVSVideo?.value
                if (isVsVideo == true && context.isVerticalVideo?.value != true && VideoStyleChecker.isStyle2()) {
                    baseSize
                } else {
                    return baseSize
                }
            }
        }
        return (baseHeight * ratio).toInt()
    }

    fun getExtensionAreaWidth(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55239)
        if (result.isSupported) {
            return result.result as Int
        }
        val layoutMode = getLayoutMode()
        return when {
            layoutMode == 1 -> {
                // Under the new-style experiment, portrait mode uses the full shorter side, 1080,
                // instead of 820.
                if (LiveSettingKeys.VS_EXTENSION_AREA_EXPERIMENT.value.vsExtensionAreaNewStyle) {
                    getScreenMinSize()
                } else {
                    (getScreenMinSize() * 0.76f).toInt()
                }
            }
            layoutMode == 2 -> (getScreenMinSize() * 0.36f).toInt()
            layoutMode == 4 -> ResUtil.dpToPxInt(285.0f)
            layoutMode == 5 -> ResUtil.dpToPxInt(285.0f)
            else -> (getScreenMinSize() * 0.76f).toInt()
        }
    }

    /**
     * Check order decides the code: the phone flag beats the pad flag, which beats the mock flag.
     * So a vertical video with the phone flag on yields 7, not 3, and portrait versus landscape, 1
     * or 2, is reached only when no flag is on and the video is not vertical.
     */
    fun getLayoutMode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55237)
        if (result.isSupported) {
            return result.result as Int
        }
        // Without a DataCenter there is no player context or orientation to read, so the result is
        // 0. Every getter then takes its default branch.
        if (dataCenter == null) return 0
        return when {
            LiveFeatureFlags.isPhoneLayoutEnabled() -> {
                val context = VsPlayerContext.findByCenter(dataCenter)
                if (context?.isVerticalVideo?.value == true) 7 else 4
            }
            LiveFeatureFlags.isPadLayoutEnabled() -> 5
            LiveFeatureFlags.isMockEnabled() -> 6
            VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true -> 3
            isPortrait(dataCenter) -> 1
            !isPortrait(dataCenter) -> 2
            else -> 0
        }
    }

    fun getTopOffset(): Float {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55238)
        if (result.isSupported) {
            return result.result as Float
        }
        // Only modes 3, 5 and 7 read the player controller's bottom margin. A missing context or
        // value falls back to 74, and all other modes return 0.
        val offset: Float
        when (getLayoutMode()) {
            3 -> {
                val context = VsPlayerContext.findByCenter(dataCenter)
                offset = context?.playerControllerBottomMargin?.value ?: 74.0f
            }
            5 -> {
                val context = VsPlayerContext.findByCenter(dataCenter)
                // Modes 5 and 7 add 22 and subtract 8 to the margin, so the fallback of 74 becomes
                // 88.
                offset = (context?.playerControllerBottomMargin?.value ?: 74.0f) + 22.0f - 8.0f
            }
            7 -> {
                val context = VsPlayerContext.findByCenter(dataCenter)
                offset = (context?.playerControllerBottomMargin?.value ?: 74.0f) + 22.0f - 8.0f
            }
            else -> offset = 0.0f
        }
        return offset
    }

    fun getHeaderHeight(): Float {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55231)
        if (result.isSupported) {
            return result.result as Float
        }
        LiveFeatureFlags.isLiveNavEnabled()
        return 24.0f
    }

    fun getMaxWidth(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55253)
        if (result.isSupported) {
            return result.result as Int
        }
        LiveFeatureFlags.isLiveNavEnabled()
        return ResUtil.dpToPxInt(375.0f)
    }

    fun getItemWidth(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55226)
        if (result.isSupported) {
            return result.result as Int
        }
        // Landscape mode 2 gets a 375 dp item; all others get 90 dp.
        return if (getLayoutMode() == 2) ResUtil.dpToPxInt(375.0f) else ResUtil.dpToPxInt(90.0f)
    }

    fun getGap(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55236)
        if (result.isSupported) {
            return result.result as Int
        }
        // Gap in pixels: 36 dp in mode 2, 130 dp in mode 3, and 18 dp in every other mode,
        // including 0.
        return when (getLayoutMode()) {
            2 -> ResUtil.dpToPxInt(36.0f)
            3 -> ResUtil.dpToPxInt(130.0f)
            else -> ResUtil.dpToPxInt(18.0f)
        }
    }

    /** The video player spans the screen width. */
    fun garviniaPlayerWidth(): Int = ScreenUtil.getSystemScreenWidth()

    /** The pause ad banner covers the 16:9 player area. */
    fun garviniaVideoAdBannerHeight(): Int = garviniaPlayerWidth() * 9 / 16

    /** Side padding of the long-press speed guide. */
    fun guidePadding(): Int = ResUtil.dpToPxInt(16.0f)

    /** The long-press speed wave spans the full height of the gesture area. */
    fun waveHeight(): Int = android.view.ViewGroup.LayoutParams.MATCH_PARENT

    /** The wave covers one side third, the same thirds that start a long-press speed. */
    fun waveWidth(): Int = ScreenUtil.getSystemScreenWidth() / 3

    fun getFooterHeight(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55245)
        if (result.isSupported) {
            return result.result as Int
        }
        // Every mode except 3 uses the full system screen height; mode 3 uses a fixed 438 dp.
        return if (getLayoutMode() != 3) ScreenUtil.getSystemScreenHeight() else ResUtil.dpToPxInt(438.0f)
    }

    fun getBottomOffset(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55233)
        if (result.isSupported) {
            return result.result as Int
        }
        // Only mode 2 offsets from the bottom, by 91 dp; other modes return 0.
        return if (getLayoutMode() == 2) ResUtil.dpToPxInt(91.0f) else 0
    }

    fun getMarginStart(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55240)
        if (result.isSupported) {
            return result.result as Int
        }
        // Returns 0 in mode 5 and -1 otherwise; the value is a raw integer, not converted from dp.
        return if (getLayoutMode() == 5) 0 else -1
    }

    fun getScreenMinSize(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55241)
        if (result.isSupported) {
            return result.result as Int
        }
        // Taking the smaller side makes the derived sizes the same in both orientations: 1080 for
        // both 1080x2340 and 2340x1080.
        return minOf(ResUtil.getSystemScreenWidth(), ResUtil.getSystemScreenHeight())
    }

    class Factory {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        // 每个 DataCenter 只缓存一个 VSUIConfig 实例
        fun obtain(dataCenter: DataCenter?): VSUIConfig {
            val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 55225)
            if (result.isSupported) {
                return result.result as VSUIConfig
            }
            // A null DataCenter cannot cache, so every such call builds a separate instance.
            if (dataCenter == null) return VSUIConfig(null)
            val key = "data_center_vs_config_key"
            // The instance is stored only when the key is absent, so later calls return the same
            // cached object.
            if (!dataCenter.has(key)) {
                dataCenter.put(key, VSUIConfig(dataCenter))
            }
            // The default passed to get is built on every call but is used only if the key is
            // missing at read time.
            return dataCenter.get(key, VSUIConfig(null) as Any).let { it as VSUIConfig }
        }

        fun save(dataCenter: DataCenter) {
            if (PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 55224).isSupported) {
                return
            }
            // Overwrites any entry under the shared key without checking, discarding the previous
            // instance.
            dataCenter.put("data_center_vs_config_key", VSUIConfig(dataCenter))
        }
    }
}
