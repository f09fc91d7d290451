/*
 * Gives the message area a fixed width from a dimension for every room status except hidden, which
 * gets WidthInfo defaults. Fixed size and interaction enabled are checked first, so a hidden room
 * with interaction enabled still gets the fixed width.
 */
package app.live.torlarex.height

import app.common.util.ScreenUtils2
import app.live.interact.height.RoomStatus
import app.live.interact.height.UniversalHeightCreator
import app.live.torlarex.TorlaRexViewModelInterface
import app.live.torlarex.WidthInfo
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * 直播间公屏宽度策略
 */

internal object AudioLiveWidthStrategy:UniversalHeightCreator{
    /**
     * The dimension is resolved once when the object initializes.
     */
    private val fixedWidth: Int = ScreenUtils2.getDimensionInt(R.dimen.garvinia_radio_message_view_width)
    override fun createHeightCreator(
        screenWidth: Int, // 屏幕宽高
        screenHeight: Int,
        viewModel: TorlaRexViewModelInterface, // 公屏ViewModel接口
        room: Room, // 直播间信息实例
        status: RoomStatus // 当前直播间状态
    ): WidthInfo {
        return when {
            status.isFixedSize() -> WidthInfo(width = fixedWidth)
            viewModel.isInteractEnabled->WidthInfo(width = fixedWidth)
            status.isTorlaRexHidden()->WidthInfo()
            else -> WidthInfo(width = fixedWidth)
        }
    }
    override fun getText(): String {
        return "AudioLiveWidthTorlaRexAdjust"
    }

}
