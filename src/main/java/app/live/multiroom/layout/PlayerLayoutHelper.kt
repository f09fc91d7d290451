/*
 * Turns a stream transfer into a player layout. handleTransfer drops calls whose player is not an
 * AbsLivePlayerView or whose container has a zero side. layoutHandler then picks one of four
 * strategies by device type and orientation. Either the strategy's result, or a CropCalculator
 * result for landscape cases the strategy does not prefer, is written into the render view by
 * applyLayout. The last applied layout stays in layout for the controller, and delayedTip keeps at
 * most one delayed tip event pending until clearDelayedTip cancels it.
 */
package app.live.multiroom.layout

import android.widget.FrameLayout
import app.common.util.ToastUtils
import app.live.interact.pk.StreamTransferParam
import app.live.layout3.CropCalculator
import app.live.layout3.DeviceLayout
import app.live.layout3.DeviceType
import app.live.layout3.LiveModeChecker
import app.live.layout3.toLiveType
import app.live.model3.LiveMode
import app.overlay.ui.StrictMeasureData
import app.player.option.layout.CorePlayerLayoutData
import app.player.option.layout.TransferParam
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import live.interact.layout.strategy.FillWidthStrategy
import live.interact.layout.strategy.FixedHeightStrategy
import live.interact.layout.strategy.MarginAdjustedStrategy
import live.interact.layout.strategy.MarginFixedHeightStrategy
import java.util.concurrent.TimeUnit

/**
 * 播放器布局执行器：持有策略与状态，执行切流布局的计算与应用与延迟 Tip。
 * 生命周期归属于 PkPlayerController。
 */
class PlayerLayoutHelper(
    val fullScreen: Boolean,
    val orientationFlag: Boolean?
) {

    /** 上次设置的布局参数，供 getOption() 与背景设置使用 */
    var layout: CorePlayerLayoutData? = null

    /** 切流提示后 2s 的延迟订阅，在 bind 时清除 */
    var delayedTip: Disposable? = null

    // ----------------- 策略 -----------------

    /** 普通手机 */
    val normalMobileStrategy: StrategyCandidate = MarginFixedHeightStrategy()

    /** 折叠屏展开 */
    val foldFullStrategy: StrategyCandidate = MarginAdjustedStrategy()

    /** Pad 竖屏 */
    val padPortraitStrategy: StrategyCandidate = FixedHeightStrategy()

    /** Pad 横屏 */
    val padLandscapeStrategy: StrategyCandidate = FillWidthStrategy()

    val layoutCalculator = CropCalculator()

    // ----------------- 切流入口 -----------------

    /** 校验切流参数（播放器类型、容器宽高），有效时执行切流布局 */
    fun handleTransfer(transferParam: StreamTransferParam) {
        if (PatchProxy.proxy(arrayOf<Any?>(transferParam), this, changeQuickRedirect, false, 18914).isSupported) return
        val playerView = transferParam.playerView as? AbsLivePlayerView ?: return
        val containerWidth = transferParam.containerWidth
        // A zero width or height stops here, before any strategy runs, so the stored layout and
        // the render view stay as they were.
        if (containerWidth == 0) return
        val containerHeight = transferParam.containerHeight
        if (containerHeight == 0) return
        layoutHandler(
            SwitchParam(
                containerWidth = containerWidth,
                containerHeight = containerHeight,
                isFullScreen = transferParam.isFullScreen,
                playerView = playerView,
                isPortrait = transferParam.isPortrait,
                liveMode = transferParam.liveMode,
                sei = transferParam.seiRaw,
                statusBarOption = transferParam.statusBarOption,
                componentsOption = transferParam.componentsOption
            )
        )
    }

    /** 选择策略并计算布局；横屏且策略不适用时改为裁剪布局并提示 */
    fun layoutHandler(param: SwitchParam) {
        if (PatchProxy.proxy(arrayOf<Any?>(param), this, changeQuickRedirect, false, 18921).isSupported) return
        // A null strategy means the mode or device is unsupported; the call then ends with no
        // layout change and no tip.
        val strategy = selectStrategy(param) ?: return
        // The crop path needs all three conditions: landscape, a strategy that is not preferred,
        // and a helper built with fullScreen false. For example, a pad in landscape gets
        // padLandscapeStrategy; if that strategy is not preferred, the crop layout and the tip are
        // used, while any portrait call applies the strategy.
        if (!param.isPortrait && !strategy.isPreferred() && !fullScreen) {
            cropLayout(param)
            showSwitchTip()
        } else {
            applyStrategy(strategy, param)
        }
    }

    /** 按设备类型与横竖屏选择策略，不支持时返回 null */
    fun selectStrategy(param: SwitchParam): StrategyCandidate? {
        val result = PatchProxy.proxy(arrayOf<Any?>(param), this, changeQuickRedirect, false, 18922)
        if (result.isSupported) return result.result as StrategyCandidate?
        val deviceType = DeviceLayout.getDeviceType()
        if (!LiveModeChecker.isMultiAnchorSupported(param.liveMode.toLiveType(), deviceType, param.isPortrait)) return null
        // Branches are tried in order, and PAD splits on orientation. Any other device type
        // returns null even after the support check has passed.
        return when {
            deviceType == DeviceType.NORMAL_MOBILE -> normalMobileStrategy
            deviceType == DeviceType.FOLD_FULL -> foldFullStrategy
            deviceType == DeviceType.PAD && param.isPortrait -> padPortraitStrategy
            deviceType == DeviceType.PAD && !param.isPortrait -> padLandscapeStrategy
            else -> null
        }
    }

    /** 按裁剪方式计算布局并应用 */
    fun cropLayout(param: SwitchParam) {
        if (PatchProxy.proxy(arrayOf<Any?>(param), this, changeQuickRedirect, false, 18923).isSupported) return
        val layout = layoutCalculator.calculateCrop(
            TransferParam(
                param.containerWidth, param.containerHeight, param.isFullScreen, param.sei,
                param.statusBarOption, param.componentsOption
            )
        )
        // A null crop result skips applyLayout, so the previous layout stays both in the field and
        // on the view.
        if (layout != null) {
            applyLayout(layout, param)
        }
    }

    /** 用选中的策略计算布局并应用 */
    fun applyStrategy(strategy: StrategyCandidate, param: SwitchParam) {
        if (PatchProxy.proxy(arrayOf<Any?>(strategy, param), this, changeQuickRedirect, false, 18915).isSupported) return
        // The helper's own fullScreen and orientationFlag are passed next to the param's
        // isFullScreen, so the strategy sees both the constructor setting and the per-transfer
        // value.
        val layout = strategy.resolveLayout(
            TransferParam(
                param.containerWidth, param.containerHeight, param.isFullScreen, param.sei,
                param.statusBarOption, param.componentsOption
            ),
            fullScreen,
            orientationFlag
        )
        if (layout != null) {
            applyLayout(layout, param)
        }
    }

    /** 弹出切流提示，并在 2s 后发出事件；已有未结束的订阅时不重复 */
    fun showSwitchTip() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 18918).isSupported) return
        val tip = delayedTip
        // A new toast and timer start only when no tip exists or the previous one is disposed.
        // While one is pending, repeated crop layouts show no second toast.
        if (tip == null || tip.isDisposed) {
            ToastUtils.showResToast(R.string.garvinia_interact_landscape_crossroom_switch_tip)
            // After two seconds the single value reaches TipConsumer on the main thread. The
            // Disposable is kept so that clearDelayedTip can cancel it before then.
            delayedTip = Observable.just(1).delay(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(TipConsumer)
        }
    }

    /** 当前直播模式与设备是否支持该布局 */
    fun checkLiveModeSupport(liveMode: LiveMode, isPortrait: Boolean): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(liveMode, (if (isPortrait) 1 else 0).toByte()), this,
            changeQuickRedirect, false, 18919
        )
        if (result.isSupported) return result.result as Boolean
        return LiveModeChecker.isMultiAnchorSupported(liveMode.toLiveType(), DeviceLayout.getDeviceType(), isPortrait)
    }

    /** 取消延迟 Tip 的订阅 */
    fun clearDelayedTip() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 18920).isSupported) return
        // Disposing before the two seconds end keeps TipConsumer from posting. Nulling the field
        // lets the next showSwitchTip start a fresh timer.
        delayedTip?.dispose()
        delayedTip = null
    }

    // ----------------- 布局参数应用 -----------------

    /** 应用布局到 RenderView */
    fun applyLayout(layout: CorePlayerLayoutData, param: SwitchParam) {
        if (PatchProxy.proxy(arrayOf<Any?>(layout, param), this, changeQuickRedirect, false, 18916).isSupported) return
        // The layout is stored before buildLayoutData runs. So even when that returns null and the
        // view is left unchanged, option and the backgrounds use this layout.
        this.layout = layout
        val layoutData = layout.buildLayoutData(param.sei) ?: return

        param.playerView.let { playerView ->
            if (!PatchProxy.proxy(arrayOf<Any?>(playerView, layoutData), this, changeQuickRedirect, false, 18917)
                    .isSupported
            ) {
                playerView.renderView.apply {
                    setScaleType(4)
                    // The same width and height go to the strict measure data and to the layout
                    // params below, so measuring and the params agree.
                    setStrictMeasureData(
                        StrictMeasureData(
                            layoutData.width,
                            layoutData.height,
                        )
                    )

                    // 设置 RenderView 布局参数
                    val oldLayoutParam = layoutParams as? FrameLayout.LayoutParams
                    // Params that are not FrameLayout.LayoutParams are left as they are; then only
                    // the scale type and the strict measure data change.
                    if (oldLayoutParam != null) {
                        oldLayoutParam.apply {
                            width = layoutData.width
                            height = layoutData.height
                            gravity = layoutData.gravity
                            topMargin = layoutData.topMargin
                            leftMargin = layoutData.leftMargin
                        }
                        // Assigning the params back, rather than only mutating them, makes the
                        // view request a new layout with the new size and margins.
                        layoutParams = oldLayoutParam
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
