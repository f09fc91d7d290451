package app.cast.screen

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.info.WidgetInfo
import app.common.util.ScreenUtils2
import app.live.room.InteractionViewModel

/**
 * 投屏布局助手类，用于处理投屏相关的布局计算
 */
class CastLayoutHelper {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        val instance = CastLayoutHelper() // 单例

        /** 横屏对应的流方向值 */
        const val STREAM_ORIENTATION_LANDSCAPE = 2
    }

    /**
     * 获取面板高度
     * @param panelInfo 面板信息对象，包含内容视图高度等信息
     * @return 面板高度值（单位：dp），如果content值太小则按最小值返回
     */
    fun getPanelHeight(panelInfo: WidgetInfo?): Int {
        // A missing panel falls back to 494dp in pixels. The height is compared in pixels against
        // 360dp but returned in dp: below the threshold it is exactly 360, otherwise it is
        // converted to dp, truncated and incremented, so the 494dp fallback gives roughly 495.
        val contentViewHeight = panelInfo?.contentViewHeight ?: ScreenUtils2.dpToPx(494f).toInt()
        // if (contentViewHeight<360dp) -> [= 360dp]
        val contentViewHeight2 = if (contentViewHeight < ScreenUtils2.dpToPxInt(360f)) 360 else ScreenUtils2.pxToDp(contentViewHeight).toInt() + 1

        return contentViewHeight2
    }
    /**
     * 获取遮罩层高度
     * @param dataCenter 数据中心对象
     * @param viewModel 交互视图模型
     * @return 遮罩层高度值（单位：像素），横屏时取两个区域底边之差，最小为360dp
     */
    fun getOverlayHeight(dataCenter: DataCenter?, viewModel: InteractionViewModel?): Int {
        val overlayWidth = ScreenUtils2.dpToPxInt(484f)
        // Only a landscape stream with a view model uses the gap between the end and start rect
        // bottoms, where a missing rect counts as 0. Portrait, or no view model, uses a fixed
        // 484dp in pixels.
        val overlayWidthReal = if (getStreamOrientation(dataCenter) == STREAM_ORIENTATION_LANDSCAPE
            && viewModel != null) {
            val startRect = viewModel.getRoomUISizeGetter()?.value?.getStartRect()
            val endRect = viewModel.getRoomUISizeGetter()?.value?.getEndRect()
            (endRect?.bottom ?: 0) - (startRect?.bottom ?: 0)
        } else overlayWidth
        // if (overlayWidth<360dp) -> [= 360dp]
        val overlayWidth2 = if (overlayWidthReal < ScreenUtils2.dpToPxInt(360f)) ScreenUtils2.dpToPxInt(360f) else overlayWidthReal
        // Either branch is raised to at least 360dp in pixels, so a gap of 0 from two missing
        // rects still yields 360dp.
        return overlayWidth2
    }

    /**
     * 获取屏幕方向名称
     * @param dataCenter 数据中心对象
     * @return 屏幕方向名称，landscape表示横屏，portrait表示竖屏
     */
    fun getOrientationName(dataCenter: DataCenter?): String {
        // A missing data center or room reports "landscape", because the orientation lookup falls
        // back to 2.
        return if (getStreamOrientation(dataCenter) == STREAM_ORIENTATION_LANDSCAPE) "landscape" else "portrait"
    }

    /**
     * 获取流方向
     * @param dataCenter 数据中心对象
     * @return 流方向值，2表示横屏；取不到时按横屏处理
     */
    fun getStreamOrientation(dataCenter: DataCenter?): Int =
        dataCenter?.get<Room?>("data_room", null)?.streamUrl?.streamOrientation
            ?: STREAM_ORIENTATION_LANDSCAPE
}
