/*
 * Computes a HeightInfo from the uiContext's limit and videoWidth values. When a guard on those
 * values, the device type and PK state passes, the height is what remains of limit after
 * subtracting videoWidth, a right margin from PopupPositionHelper and bottomMarginHint. Otherwise
 * it falls back to 28% of the system screen height.
 */
package app.live.layout.media

import app.common.util.ResUtil
import app.interactivity.layout.PopupPositionHelper
import app.live.interact.height.HeightStateCreator
import app.live.interact.height.RoomStatus
import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexViewModelInterface
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdkapi.depend.model.live.Room

object PadMediaAudienceRoomHeightStrategy : HeightStateCreator {

    override fun createHeightCreator(
        heightHint: Int,
        bottomMarginHint: Int,
        uiContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): HeightInfo {
        val systemScreenHeight = uiContext.limit
        val playerBottomHeight = uiContext.videoWidth
        // The threshold is three quarters of the screen width plus a fifth of limit; for example,
        // width 1080 and limit 2000 give 810 + 400 = 1210, so a videoWidth of 900 passes.
        if (playerBottomHeight < ResUtil.getSystemScreenWidth().let { it / 4.0 * 3 + systemScreenHeight * 0.2 } &&
            !DeviceUtils.isPad() &&
            uiContext.isPkEnabled &&
            playerBottomHeight > 0
        ) {
            val margin = if (PopupPositionHelper.torlaRexHeightOptimizeEnabled) {
                if (room.isMediaRoom) {
                    val roomAuthStatus = room.roomAuthStatus
                    // A null roomAuthStatus or a null enableGift counts as gifts disabled.
                    if (roomAuthStatus?.enableGift != true) {
                        PopupPositionHelper.rightMarginWithoutGift
                    } else {
                        PopupPositionHelper.rightMarginWithGift
                    }
                } else {
                    PopupPositionHelper.rightMarginWithGift
                }
            } else {
                PopupPositionHelper.rightMarginDefault
            }
            // For example, 2000 - 900 - 100 - 50 gives 950, and the result is truncated toward
            // zero.
            val ratioWidth = (systemScreenHeight - playerBottomHeight - margin - bottomMarginHint).toInt()
            return HeightInfo(ratioWidth)
        }
        // For example, a screen height of 2400 gives 672.
        return HeightInfo((ScreenUtil.getSystemScreenHeight() * 0.28).toInt())
    }

    override fun getText(): String {
        return "PadMediaAudienceRoomHeightStrategy"
    }

}
