package app.live.interact.pk

import android.view.View
import app.live.model3.LiveMode

/**
 * 流移动参数
 * @property containerWidth 父容器宽度
 * @property containerHeight 父容器高度
 * @property isFullScreen 是否全屏
 * @property playerView 播放器View
 * @property isPortrait 是否竖屏
 * @property liveMode 直播模式
 * @property seiRaw 流sei
 * @property statusBarOption 顶部状态栏选项
 * @property componentsOption 组件选项
 */
data class StreamTransferParam(
    val containerWidth: Int,
    val containerHeight: Int,
    val isFullScreen: Boolean,
    val playerView: View,
    val isPortrait: Boolean,
    val liveMode: LiveMode,
    val seiRaw: String,
    val statusBarOption: StatusBarOption,
    val componentsOption: ComponentsOption?,
)
