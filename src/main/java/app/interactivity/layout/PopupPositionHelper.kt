/*
 * Computes how much horizontal width is left beside the video while PK is enabled, and returns it
 * wrapped in a HeightInfo. It returns null when no such width applies. The right-side reserve
 * subtracted from that width is chosen from a config flag, whether the room is a media room and
 * whether gifts are enabled.
 */
package app.interactivity.layout

import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.util.ResUtil
import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexViewModelInterface

object PopupPositionHelper {

    private val message_list_right_margin_display =
        ResUtil.getDimensionInt(R.dimen.garvinia_message_list_right_margin)

    private val message_list_right_margin_interacting = ResUtil.getDimensionInt(
        R.dimen.garvinia_message_list_right_margin_interacting
    )

    /**
     * Read once, when the object is first accessed, so later changes to the setting have no effect
     * on this object.
     */
    val torlaRexHeightOptimizeEnabled = LiveConfigSettingKeys.LIVE_PUBLIC_SCREEN_HEIGHT_OPTIMIZE_ENABLE.value == 1

    val rightMarginWithoutGift = ResUtil.dpToPx(32f)

    val rightMarginDefault = ResUtil.dpToPx(80f)

    val rightMarginWithGift = ResUtil.dpToPx(84f)

    @JvmStatic
    fun computePopupPosition(
        uiContext: TorlaRexViewModelInterface,
        marginLeft: Int,
        room: Room
    ): HeightInfo? {
        val limit = uiContext.limit
        val videoWidth = uiContext.videoWidth
        // Threshold is three quarters of the screen width plus 20% of limit; for example, a 1080px
        // screen with limit 1000 gives 810 + 200 = 1010.
        val nMax = ResUtil.getSystemScreenWidth() / 4.0 * 3 + limit * 0.2
        // Returns null when the video width is zero or negative, when PK is off, or when the video
        // is at least as wide as the threshold.
        if (videoWidth < nMax && uiContext.isPkEnabled && videoWidth > 0) {
            // 右侧预留宽度：媒体房间未开启礼物时使用较窄的边距
            val translation = if (torlaRexHeightOptimizeEnabled) {
                if (room.isMediaRoom()) {
                    if (room.getRoomAuthStatus()?.enableGift == true) {
                        rightMarginWithGift
                    } else {
                        rightMarginWithoutGift
                    }
                } else {
                    rightMarginWithGift
                }
            } else {
                rightMarginDefault
            }
            // For example, limit 1000, videoWidth 600, translation 84 and marginLeft 20 give 296;
            // toInt truncates any fraction.
            val width = limit - videoWidth - translation - marginLeft
            return HeightInfo(width.toInt())
        }
        return null
    }
}
