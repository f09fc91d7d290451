/*
 * Holds the shared observable state for the barrage layer of a live room. This includes the style
 * configs for each barrage type, the scrolling controller and its speed strategy, the host view,
 * the warm-up and carnival flags, the mask contour, and the stream and view sizes. Components
 * observe and write these states rather than passing values to each other directly. The class also
 * implements ItemFlags by returning several of these same state objects, so ItemFlags consumers
 * observe the very instances written here.
 */
package app.danmaku.data

import android.view.View
import app.event3.CompletableViewModel
import app.event3.DirectObservableState
import app.event3.WrappedObservableState
import app.event3.nullable
import app.event3.property
import app.room.item.ItemFlags
import live.barrage.BarrageRandomPicker
import app.live.message.CarnivalMessage
import app.torlarex.widget.style.barrage.BarrageAvatarStyle
import app.torlarex.widget.style.barrage.BarrageBubbleStyle
import app.torlarex.widget.style.barrage.BarrageColorStyle
import app.torlarex.widget.style.barrage.BarrageIconStyle
import app.torlarex.widget.style.barrage.BarrageTextStyle
import app.barrage.controller.BarrageController2
import com.ss.avframework.livestreamv2.filter.FindContourInfo

class BarrageDataContext : CompletableViewModel(), ItemFlags {

    // 文本弹幕
    val textDanmakuSettingConfig: WrappedObservableState<BarrageAvatarStyle> by nullable()
    // 管理员弹幕
    val adminDanmakuSettingConfig: WrappedObservableState<BarrageIconStyle> by nullable()
    // 礼物弹幕
    val giftDanmakuSettingConfig: WrappedObservableState<BarrageTextStyle> by nullable()
    val privilegeDanmakuSettingConfig: WrappedObservableState<BarrageBubbleStyle> by nullable()
    // 普通弹幕
    val normalDanmakuSettingConfig: WrappedObservableState<BarrageColorStyle> by nullable()


    val scrollerBarrageController: WrappedObservableState<BarrageController2> by nullable()
    val speedStrategy: WrappedObservableState<BarrageController2.SpeedStrategy> by nullable()
    /**
     * Keeps two booleans together in one DualFlagState, so a single update carries both of them.
     */
    val env: WrappedObservableState<DualFlagState> by nullable()

    val scrollBarrageView: WrappedObservableState<View> by nullable()
    val commentBarrageUtils: WrappedObservableState<BarrageRandomPicker> by nullable()

    val isInSmallSize: DirectObservableState<Boolean> by property(false)
    /**
     * Starts at 0.85; this is a plain Float factor with no range check in this class.
     */
    val scaleRateInPk: DirectObservableState<Float> by property(0.85f)

    /* 遮罩区域 */
    val contour: DirectObservableState<FindContourInfo> by property(FindContourInfo())
    /**
     * Computed from the inherited completion state on each call rather than stored, so it turns
     * true once this view model completes.
     */
    override fun isPinned(): Boolean = isComplete()


    // 是否处于预热中
    val isWarmingUp: DirectObservableState<Boolean> by property(false)
    val isInCarnival: DirectObservableState<Boolean> by property(false)
    val carnivalStarted: DirectObservableState<Boolean> by property(false)
    val isDanmakuVisiable: DirectObservableState<Boolean> by property(true)
    val commentBarrageMessage: DirectObservableState<CarnivalMessage> by property(CarnivalMessage())


    /**
     * Stream and view dimensions all start at 1, not 0, until real measurements are written.
     */
    val anchorStreamHeight: DirectObservableState<Int> by property(1)
    val anchorStreamWidth: DirectObservableState<Int> by property(1)
    val anchorViewHeight: DirectObservableState<Int> by property(1)
    val anchorViewWidth: DirectObservableState<Int> by property(1)

    val isPortrait: DirectObservableState<Boolean> by property(true)

    /* -------------------------------- <ItemFlags> -------------------------------- */

    override fun isCollapsed(): DirectObservableState<Boolean> = isDanmakuVisiable

    /**
     * isMuted aliases isInCarnival and isVisible aliases isWarmingUp, so both start false and
     * follow those fields' writes.
     */
    override fun isMuted(): DirectObservableState<Boolean> = isInCarnival

    override fun getStyleInfo(): DirectObservableState<CarnivalMessage> = commentBarrageMessage

    override fun isVisible(): DirectObservableState<Boolean> = isWarmingUp

    override fun getContourInfo(): DirectObservableState<FindContourInfo> = contour

    override fun isCarnivalStarted(): DirectObservableState<Boolean> = carnivalStarted

    /* -------------------------------- <ItemFlags> -------------------------------- */
}
