/*
 * Computes a right margin that narrows the anchor's comment area. It returns an empty WidthInfo
 * unless both the new comment list style setting and isPkEnabled are on. Otherwise it starts from
 * a base margin chosen by the room's interaction state. It widens that margin for KTV mode when
 * the KTV entrance setting is on. A linker margin, when one exists, can raise it further.
 */
package app.live.layout.adjust

import app.common.util.ResUtil
import app.live.interact.height.RoomStatus
import app.live.interact.height.UniversalHeightCreator
import app.live.torlarex.TorlaRexViewModelInterface
import app.live.torlarex.WidthInfo
import app.live.torlarex.height.getLinkerMarginRight
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

object CommonAnchorWidthAdjust : UniversalHeightCreator {
    /**
     * These vals are set once, when the object is first used, so later changes to either setting
     * are not picked up here.
     */
    private val MARGIN_RIGHT =
        ResUtil.getDimensionInt(R.dimen.garvinia_message_container_margin_right)
    private val SMALL_GAP =
        ResUtil.dpToPxInt(8F)
    private val ktvSetting =
        LiveSettingKeys.LIVE_MULTI_KTV_NEW_ENTRANCE_STYLE.value
    private val COMMENT_LIST_NEW_STYLE =
        LiveConfigSettingKeys.ANCHOR_COMMENT_LIST_NEW_STYLE.value

    override fun createHeightCreator(
        heightHint: Int,
        bottomMarginHint: Int,
        uiContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): WidthInfo {
        if (!COMMENT_LIST_NEW_STYLE) {
            return WidthInfo()
        }
        if (!uiContext.isPkEnabled) {
            return WidthInfo()
        }
        var width = if (roomStatus.isGaming || roomStatus.isMicOn || roomStatus.isTalking || roomStatus.isOnStage) {
            ResUtil.dpToPxInt(128F)
        } else {
            ResUtil.dpToPxInt(12F)
        }
        // Example: ktvHeight 300 px, MARGIN_RIGHT 24 px and an 8dp gap of 24 px give 348, which
        // replaces the base only if it is larger.
        if (ktvSetting && roomStatus.ktvMode) {
            width = maxOf(width, roomStatus.ktvHeight + MARGIN_RIGHT + SMALL_GAP)
        }
        // With a linker margin, the larger of the two values wins. Without one, a width that is
        // not positive falls back to -10086.
        val finalWidth = getLinkerMarginRight()?.let {
            maxOf(width, it.toInt())
        } ?: (width.takeIf { it > 0 } ?: -10086)

        // Only rightMargin carries the computed value; width is always passed as -1.
        return WidthInfo(
            width = -1,
            rightMargin = finalWidth
        )
    }

    override fun getText(): String {
        return "CommonAnchorWidthAdjust"
    }
}
