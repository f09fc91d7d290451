/*
 * Picks the height for PK rooms through a chain of fallbacks. First comes a portrait height
 * derived from the video height when the skin flag is on. Next is a landscape height from the
 * screen height, then the caller's current height unless PK is enabled in a non-media room, and
 * last the multi-anchor default height. Every HeightInfo here is built from a height alone. The
 * portrait tier subtracts the caller's default barrage margin rather than a fixed margin.
 */
package live.interact.height.adjust

import app.common.util.ScreenUtils2
import app.live.feature.LiveFeatureFlags
import app.live.interact.height.RoomStatus
import app.live.interact.height.UniversalHeightStateManager
import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexViewModelInterface
import app.text.dimen.TextMessageTracer
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdkapi.depend.model.live.Room

object PadPkHeightAdjust: UniversalHeightStateManager {
    override fun handles(roomStatus: RoomStatus): Boolean {
        if (!roomStatus.isPkRoom()) {
            return false
        }
        // the flag is read, but the result does not depend on it
        LiveFeatureFlags.isLiveNavEnabled()
        return true
    }

    /**
     * Used whenever gifts are enabled, with no check on anchor count.
     */
    val giftGap = ScreenUtils2.dpToPx(118f)

    val defaultGap = ScreenUtils2.dpToPx(30f)

    override fun createHeightState(
        currentHeight: Int,
        barrageMarginDefault: Int,
        torlaRexUIContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): HeightInfo {
        var heightInfo: HeightInfo? = null
        if (LiveFeatureFlags.isSkinFeatureEnabled()) {
            // the value is read, but the branch below does not depend on it
            torlaRexUIContext.isPkEnabled
            if (!roomStatus.isPadAdjustDisabled() && !DeviceUtils.isLandscape()) {
                val interactHeight = torlaRexUIContext.getInteractHeight()
                // The video height comes from the UI context here, not from RoomStatus.
                val videoHeight = torlaRexUIContext.videoHeight
                if (videoHeight > 0) {
                    val videoGap = if (room.roomAuthStatus?.enableGift == true) {
                        giftGap
                    } else {
                        defaultGap
                    }
                    // Example at density 3: 2000 - 800 - 354 (118dp) - 60 = 786.
                    val expectHeight = interactHeight - videoHeight - videoGap - barrageMarginDefault
                    TextMessageTracer.logInfo("pad height adjust, interactHeight is $interactHeight, videoBottom is $videoHeight, videoGap is $videoGap, currentMarginBottom is $barrageMarginDefault")
                    heightInfo = HeightInfo(expectHeight.toInt())
                }
            }
        }
        if (heightInfo != null) {
            return heightInfo
        }
        var heightInfo2: HeightInfo? = null
        if (LiveFeatureFlags.isSkinFeatureEnabled() && !roomStatus.isPadAdjustDisabled() && DeviceUtils.isLandscape()) {
            heightInfo2 = HeightInfo((ScreenUtil.getSystemScreenHeight() * 0.28f).toInt())
        }
        if (heightInfo2 != null) {
            return heightInfo2
        }
        // Null results only for a non-media room with PK enabled, and only that case reaches the
        // shared default below.
        val heightInfo3 =
            if (!room.isMediaRoom && torlaRexUIContext.isPkEnabled) {
                null
            } else {
                HeightInfo(currentHeight)
            }
        if (heightInfo3 != null) {
            return heightInfo3
        }
        // Reuses the multi-anchor default of 160dp in pixels, so changing that field changes this
        // fallback too.
        val expectHeight = MultiAnchorHeightAdjust.defaultHeight
        return HeightInfo(expectHeight.toInt())
    }

    override fun getText() = "PadPkHeightAdjust"
}
