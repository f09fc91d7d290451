/*
 * Chooses the height and bottom margin for multi-anchor rooms through three tiers tried in order:
 * a portrait result derived from the video bottom, a landscape result sized from the screen
 * height, and a fixed default. The first two tiers run only when the skin feature flag is on and
 * pad adjustment is not disabled. The fields hold pixel sizes converted from dp when the object
 * initializes, and multiAnchorMargin is the bottom margin in every tier.
 */
package live.interact.height.adjust

import app.common.util.ScreenUtils2
import app.live.feature.LiveFeatureFlags
import app.live.interact.height.RoomStatus
import app.live.interact.height.UniversalHeightStateManager
import app.live.layout.adjust.PadCommonAudienceHeightAdjust
import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexViewModelInterface
import app.text.dimen.TextMessageTracer
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdkapi.depend.model.live.Room

object MultiAnchorHeightAdjust: UniversalHeightStateManager {
    override fun handles(roomStatus: RoomStatus): Boolean {
        if (!roomStatus.isMultiAnchorRoom()) {
            return false
        }
        // the flag is read, but the result does not depend on it
        LiveFeatureFlags.isLiveNavEnabled()
        return true
    }

    /**
     * Gap left below the video only when gifts are enabled and fewer than three anchors are shown;
     * every other case uses defaultGap.
     */
    val giftGap = ScreenUtils2.dpToPx(130f)

    val defaultGap = ScreenUtils2.dpToPx(30f)

    val bottomPadding = ScreenUtils2.dpToPx(32f)

    /**
     * Taken from PadCommonAudienceHeightAdjust, so changing that base height moves the margin and
     * the portrait height here together.
     */
    val multiAnchorMargin = PadCommonAudienceHeightAdjust.BASE_HEIGHT.toFloat()

    val defaultHeight = ScreenUtils2.dpToPx(160f)

    override fun createHeightState(
        currentHeight: Int,
        barrageMarginDefault: Int,
        torlaRexUIContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): HeightInfo {
        var heightInfo: HeightInfo? = null
        if (LiveFeatureFlags.isSkinFeatureEnabled() && !roomStatus.isPadAdjustDisabled() && !DeviceUtils.isLandscape()) {
            val interactHeight = torlaRexUIContext.getInteractHeight()
            val videoHeight = roomStatus.getVideoBottom()
            // A non-positive video bottom skips this tier; the landscape check then fails in
            // portrait, so control ends at the default height.
            if (videoHeight > 0) {
                val videoGap = if (room.roomAuthStatus?.enableGift == true) {
                    if (roomStatus.getAnchorCount() < 3) {
                        giftGap
                    } else {
                        defaultGap
                    }
                } else {
                    defaultGap
                }
                // Example at density 3: interactHeight 2000, videoBottom 900, gifts on with 2
                // anchors so giftGap is 390 px, and a margin of 100 give 2000 - 900 - 390 - 100 =
                // 510.
                val expectHeight = interactHeight - videoHeight - videoGap - multiAnchorMargin.toInt()
                TextMessageTracer.logInfo("pad height adjust, interactHeight is $interactHeight, videoBottom is $videoHeight, videoGap is $videoGap, multiAnchorDefaultMargin is $multiAnchorMargin")
                heightInfo = HeightInfo(expectHeight.toInt(), multiAnchorMargin.toInt())
            }
        }
        if (heightInfo != null) {
            return heightInfo
        }
        var heightInfo2: HeightInfo? = null
        if (LiveFeatureFlags.isSkinFeatureEnabled() && !roomStatus.isPadAdjustDisabled() && DeviceUtils.isLandscape()) {
            // Height is 28% of the system screen height, so a 1200 px screen gives 336.
            val height = (ScreenUtil.getSystemScreenHeight() * 0.28f).toInt()
            // The first and third branches yield the same sum; bottomPadding is left out only when
            // no bottom padding is needed and the anchor count is not 4.
            val margin = if (!roomStatus.needsBottomPadding() && roomStatus.getAnchorCount() == 4) {
                bottomPadding + multiAnchorMargin
            } else if (!roomStatus.needsBottomPadding()) {
                multiAnchorMargin
            } else {
                bottomPadding + multiAnchorMargin
            }
            heightInfo2 = HeightInfo(height, margin.toInt())
        }
        if (heightInfo2 != null) {
            return heightInfo2
        }
        return HeightInfo(
            defaultHeight.toInt(),
            multiAnchorMargin.toInt()
        )
    }

    override fun getText() = "MultiAnchorConnect"
}
