/*
 * Turns a SEI string received for a window frame into on-screen positions for each anchor window.
 * onSeiReceived builds a TransferParam from the screen size and status-bar options, asks the
 * StrategyCandidate for a player layout, crops it by the SEI's live-crop data when present, and
 * sets an averaged top margin on the frame's layout config. It then maps each window's SEI region
 * from player-relative values into pixels and hands the result to the listener held by
 * listenerWrapper. onWindowLayout writes FrameLayout params only when some value differs.
 */
package app.layout.window.listener

import android.view.Gravity
import android.widget.FrameLayout
import app.common.util.ScreenUtils2
import app.layout.window.ComponentLayoutData
import app.layout.window.SeiCallback
import app.layout.window.WindowFrame
import app.layout.window.WindowLayoutHelper
import app.live.interact.multianchor.AnchorWindowView
import app.live.interact.pk.ComponentsOption
import app.live.interact.pk.PkProgressBarOption
import app.live.interact.pk.StatusBarOption
import app.live.layout3.DeviceLayout
import app.live.layout3.SeiUtils
import app.live.multiroom.layout.StrategyCandidate
import app.player.option.layout.PlayerLayoutData
import app.player.option.layout.TransferParam
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * transfer resolves the player layout for every SEI that passes the grid-count check.
 */
class WindowSeiPresenter(dataCenter: DataCenter, val transfer: StrategyCandidate) : SeiCallback, LayoutWindowListener {

    /**
     * Built around this presenter; its listener receives each per-window layout computed in
     * onSeiReceived.
     */
    private val listenerWrapper = WindowListenerWrapper(this)

    override fun onSeiReceived(windowFrame: WindowFrame, sei: String) {
        // A null grid list counts as zero, so SEI without grids is ignored the same way as a
        // single grid: fewer than two grids means nothing is laid out.
        val count = SeiUtils.getGrids(sei)?.length() ?: 0
        if (count < 2) {
            return
        } else {
            val statusTop = windowFrame.windowState?.statusTop ?: 0

            val systemScreenWidth = ScreenUtils2.getSystemScreenWidth()
            val systemScreenHeight = ScreenUtils2.getSystemScreenHeight()

            val isPortraitContainer = DeviceLayout.resolveFlag(
                        windowFrame.isAnchor,
                        windowFrame.isPortrait,
                        // 状态栏需要被占位
                        true
                )

            val statusOption = StatusBarOption(isPortraitContainer, ScreenUtils2.getStatusBarHeight())
            // statusTop falls back to 0 when the frame has no windowState, and it feeds the
            // progress bar option here.
            val pkProgressBarOption = PkProgressBarOption(false, statusTop)
            val optionHost = ComponentsOption(pkProgressBarOption)
            val param = TransferParam(systemScreenWidth, systemScreenHeight, true, sei, statusOption, optionHost)

            // If either resolveLayout or buildLayoutData returns null, handling ends quietly and
            // every window keeps its current layout.
            transfer.resolveLayout(param, debug = false, sign = null)?.let { itPlayer ->

                itPlayer.buildLayoutData(sei)?.let { layoutData ->
                    // 根据Sei中的画中画新增一层剪切逻辑
                    val seiLiveCrop = SeiUtils.getLiveCrop(sei)

                    // 根据剪切信息进行裁剪
                    val layoutDataCorp = if (seiLiveCrop != null) {
                        // 开始计算偏移的值
                        val tmpLayoutDataW = layoutData.width * seiLiveCrop.cropW // 需要计算的中间变量(裁剪宽数据)
                        val tmpLayoutDataH = layoutData.height * seiLiveCrop.cropH // 需要计算的中间变量(裁剪高数据)

                        // 裁剪宽高
                        val layoutDataWidth = (tmpLayoutDataW / seiLiveCrop.strideW).toInt()
                        // The division by the stride comes before toInt, so any fraction is
                        // dropped rather than rounded.
                        val layoutDataHeight = (tmpLayoutDataH / seiLiveCrop.strideH).toInt()

                        // topMargin
                        val topMargin = (layoutData.height * seiLiveCrop.cropY / seiLiveCrop.strideH)
                        // leftMargin
                        val leftMargin = (layoutData.width * seiLiveCrop.cropX / seiLiveCrop.strideW)

                        // Crop offsets are added to the uncropped layout's margins and gravity
                        // becomes LEFT|TOP. Example: width 1080, strideW 1080, cropX 270 and cropW
                        // 540 give width 540 and leftMargin 270 plus the original left margin.
                        PlayerLayoutData(
                                layoutDataWidth,
                                layoutDataHeight,
                                topMargin.toInt() + layoutData.topMargin,
                                leftMargin.toInt() + layoutData.leftMargin,
                                Gravity.LEFT or Gravity.TOP)
                    } else {
                        // Without crop data the resolved layout is used unchanged.
                        layoutData
                    }

                    // leftMargin
                    val leftMargin = layoutDataCorp.leftMargin

                    // 布局到容器中的规格通知到其他流程
                    val params = SpecificationParams(windowFrame = windowFrame,
                            playerTopMargin = layoutDataCorp.topMargin,
                            playerLeftMargin = leftMargin,
                            playerWidth = layoutDataCorp.width,
                            playerHeight = layoutDataCorp.height)

                    // Only frames with a layoutConfig get a new top margin, derived from the
                    // player's top margin and height plus the windows. It is applied only when
                    // averageLayoutValue returns non-null.
                    params.windowFrame.layoutConfig?.let { user ->
                        WindowLayoutHelper.averageLayoutValue(
                                params.windowFrame.isAnchor,
                                params.windowFrame.isPortrait,
                                params.playerTopMargin,
                                params.playerHeight,
                                params.windowFrame.windows)?.let { averageMarginTop ->
                            user.window.setMarginTop(averageMarginTop)
                        }
                    }

                    // 各个窗口独立根据自己sei行为来决定正常布局
                    params.windowFrame.windows.forEach { window ->
                        window.mSeiRegion?.let {
                            // region相对于画布的位置
                            val leftOnScreen = it.x * params.playerWidth + params.playerLeftMargin
                            // Region values are treated as fractions of the player area. For
                            // example, y 0.5 with playerHeight 800 and playerTopMargin 100 puts
                            // the window top at 500.
                            val topOnScreen = it.y * params.playerHeight + params.playerTopMargin

                            // Windows without mSeiRegion are skipped and keep their layout; for
                            // the rest, rightMargin is always 0.
                            val widthOnScreen = it.w * params.playerWidth
                            val heightOnScreen = it.height * params.playerHeight

                            // 设置窗口的大小和位置
                            listenerWrapper.listener.onWindowLayout(params.windowFrame, window, ComponentLayoutData(
                                    width = widthOnScreen.toInt(),
                                    height = heightOnScreen.toInt(),
                                    topMargin = topOnScreen.toInt(),
                                    leftMargin = leftOnScreen.toInt(),
                                    rightMargin = 0,
                                    gravity = Gravity.LEFT or Gravity.TOP))
                        }
                    }
                }
            }
        }
    }

    /**
     * All six fields are compared first so an unchanged layout does not reassign layoutParams;
     * params that are not FrameLayout.LayoutParams are left untouched.
     */
    override fun onWindowLayout(windowFrame: WindowFrame, window: AnchorWindowView, layoutData: ComponentLayoutData) {
        val layoutParams = window.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            val needCorrect =
                layoutParams.width != layoutData.width ||
                layoutParams.height != layoutData.height ||
                layoutParams.leftMargin != layoutData.leftMargin ||
                layoutParams.rightMargin != layoutData.rightMargin ||
                layoutParams.topMargin != layoutData.topMargin ||
                layoutParams.gravity != layoutData.gravity

            if (needCorrect) {
                layoutParams.width = layoutData.width
                layoutParams.height = layoutData.height
                layoutParams.leftMargin = layoutData.leftMargin
                layoutParams.rightMargin = layoutData.rightMargin
                layoutParams.topMargin = layoutData.topMargin
                layoutParams.gravity = layoutData.gravity
                // Assigning the mutated params back through the setter is what makes the view
                // request a new layout with them.
                window.layoutParams = layoutParams
            }
        }
    }
}
