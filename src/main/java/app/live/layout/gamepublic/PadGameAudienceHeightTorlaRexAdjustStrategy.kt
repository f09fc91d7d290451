/*
 * Returns the same result for pad game audience rooms as PadCommonAudienceHeightAdjust: 28% of the
 * system screen height, with that object's BASE_HEIGHT as the bottom offset. Hints, room and
 * status do not change the result.
 */
package app.live.layout.gamepublic

import app.common.util.ResUtil
import app.live.interact.height.HeightStateCreator
import app.live.interact.height.RoomStatus
import app.live.layout.adjust.PadCommonAudienceHeightAdjust
import app.live.torlarex.HeightInfo
import app.live.torlarex.TorlaRexViewModelInterface
import app.ui.util.ScreenUtil
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

object PadGameAudienceHeightTorlaRexAdjustStrategy : HeightStateCreator {
    /**
     * Read eagerly when the object initializes. The lazy values below add GIFT_PADDING, which
     * declaration order sets first.
     */
    private val GIFT_PADDING =
        ResUtil.getDimensionInt(R.dimen.garvinia_gift_anim_gift_padding)
    private val GIFT_BOTTOM_MARGIN =
        ResUtil.getDimensionInt(R.dimen.garvinia_gift_anim_view_padding_bottom)
    /**
     * Each lazy value resolves its dimension only on the first .value access, then caches it.
     */
    private val GIFT_BG_HEIGHT =
        lazy { ResUtil.getDimensionInt(R.dimen.garvinia_gift_anim_bg_height_v2) + GIFT_PADDING }
    private val GIFT_BASE_HEIGHT =
        lazy { ResUtil.getDimensionInt(R.dimen.garvinia_gift_anim_gift_padding) + GIFT_PADDING }

    override fun createHeightCreator(
        heightHint: Int,
        bottomMarginHint: Int,
        uiContext: TorlaRexViewModelInterface,
        room: Room,
        roomStatus: RoomStatus
    ): HeightInfo {
        // Example: a 2400 px tall screen gives 672.
        val height = (ScreenUtil.getSystemScreenHeight() * 0.28F).toInt()
        // Reusing BASE_HEIGHT keeps the bottom offset equal to the common pad audience strategy.
        val bottom = PadCommonAudienceHeightAdjust.BASE_HEIGHT.toInt()
        return HeightInfo(height, bottom)
    }

    override fun getText(): String {
        return "PadGameAudienceHeightTorlaRexAdjustStrategy"
    }
}
