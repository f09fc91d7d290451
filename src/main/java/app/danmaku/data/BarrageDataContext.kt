package app.danmaku.data

import android.view.View
import app.event3.CompletableViewModel
import app.event3.DirectObservableState
import app.event3.WrappedObservableState
import app.event3.nonNullState
import app.event3.nullableState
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

/**
 * Shared observable state for the barrage layer; it also serves as ItemFlags by mapping those
 * flags onto its own states.
 */
class BarrageDataContext : CompletableViewModel(), ItemFlags {

    // 文本弹幕
    val textDanmakuSettingConfig: WrappedObservableState<BarrageAvatarStyle> by nullableState()
    // 管理员弹幕
    val adminDanmakuSettingConfig: WrappedObservableState<BarrageIconStyle> by nullableState()
    // 礼物弹幕
    val giftDanmakuSettingConfig: WrappedObservableState<BarrageTextStyle> by nullableState()
    val privilegeDanmakuSettingConfig: WrappedObservableState<BarrageBubbleStyle> by nullableState()
    // 普通弹幕
    val normalDanmakuSettingConfig: WrappedObservableState<BarrageColorStyle> by nullableState()


    val scrollerBarrageController: WrappedObservableState<BarrageController2> by nullableState()
    val speedStrategy: WrappedObservableState<BarrageController2.SpeedStrategy> by nullableState()
    val env: WrappedObservableState<DualFlagState> by nullableState()

    val scrollBarrageView: WrappedObservableState<View> by nullableState()
    val commentBarrageUtils: WrappedObservableState<BarrageRandomPicker> by nullableState()

    val isInSmallSize: DirectObservableState<Boolean> by nonNullState(false)
    /**
     * Default scale applied while in PK.
     */
    val scaleRateInPk: DirectObservableState<Float> by nonNullState(0.85f)

    /* 遮罩区域 */
    val contour: DirectObservableState<FindContourInfo> by nonNullState(FindContourInfo())
    /**
     * Pinned exactly when this view model has completed.
     */
    override val isPinned: Boolean get() = isComplete


    // 是否处于预热中
    val isWarmingUp: DirectObservableState<Boolean> by nonNullState(false)
    val isInCarnival: DirectObservableState<Boolean> by nonNullState(false)
    val isDanmakuVisiable: DirectObservableState<Boolean> by nonNullState(true)
    val commentBarrageMessage: DirectObservableState<CarnivalMessage> by nonNullState(CarnivalMessage())


    /**
     * Sizes start at 1 rather than 0, so ratios such as view width over stream width never divide
     * by zero before real values arrive.
     */
    val anchorStreamHeight: DirectObservableState<Int> by nonNullState(1)
    val anchorStreamWidth: DirectObservableState<Int> by nonNullState(1)
    val anchorViewHeight: DirectObservableState<Int> by nonNullState(1)
    val anchorViewWidth: DirectObservableState<Int> by nonNullState(1)

    val isPortrait: DirectObservableState<Boolean> by nonNullState(true)

    /* -------------------------------- <ItemFlags> -------------------------------- */

    override val isCollapsed: DirectObservableState<Boolean>
        get() = isDanmakuVisiable

    override val isMuted: DirectObservableState<Boolean>
        get() = isInCarnival

    override val styleInfo: DirectObservableState<CarnivalMessage>
        get() = commentBarrageMessage

    override val isVisible: DirectObservableState<Boolean>
        get() = isWarmingUp

    override val contourInfo: DirectObservableState<FindContourInfo>
        get() = contour

    /* -------------------------------- <ItemFlags> -------------------------------- */
}
