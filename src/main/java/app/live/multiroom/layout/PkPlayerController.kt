/*
 * Lays out the player for the PkWidgetHost callbacks through a PlayerLayoutHelper. setCallback
 * applies the stream-transfer layout and then draws the top and bottom backgrounds. bind removes
 * the backgrounds and cancels the pending tip. updateView only reports whether the live mode and
 * device support the layout. Each method first asks PatchProxy; when it reports the call as
 * supported, its result is used and the body is skipped.
 */
package app.live.multiroom.layout

import android.view.View
import android.widget.FrameLayout
import app.live.equaltalk.MultiAnchorLayoutUtil
import app.live.interact.pk.PkWidgetHost
import app.live.interact.pk.StreamTransferParam
import app.live.model3.LiveMode
import app.player.option.layout.CorePlayerLayoutData
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PkPlayerController(
    val fullScreen: Boolean,
    val optionFlag: Boolean?
) : PkWidgetHost {

    /**
     * Set by setCallback and cleared by bind, and reported by isShowing. Because bind returns
     * while this is false, a second bind, or a bind before any setCallback, leaves the view
     * untouched.
     */
    var attached = false

    val layoutHelper = PlayerLayoutHelper(fullScreen, optionFlag)
    override fun isShowing() = attached

    /** 获取当前布局参数 */
    override val option: CorePlayerLayoutData?
        get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 18926)
        if (result.isSupported) return result.result as CorePlayerLayoutData?
        return layoutHelper.layout
    }

    /**
     * 销毁布局：取消延迟 Tip 并移除背景
     */
    override fun bind(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 18928).isSupported) return
        if (view !is AbsLivePlayerView) return
        if (!attached) return
        layoutHelper.clearDelayedTip()
        setBackgrounds(view, false)
        attached = false
    }

    /**
     * 创建布局：计算并应用切流布局，然后添加背景
     */
    override fun setCallback(transferParam: StreamTransferParam) {
        if (PatchProxy.proxy(arrayOf<Any?>(transferParam), this, changeQuickRedirect, false, 18924).isSupported) return
        val playerView = transferParam.playerView
        if (playerView !is AbsLivePlayerView) return

        layoutHelper.handleTransfer(transferParam)

        // Backgrounds come after handleTransfer so they use the layout just applied. If
        // handleTransfer returned early, the previous layout (or none) is used, and attached still
        // becomes true.
        setBackgrounds(playerView, true)
        attached = true
    }

    /**
     * 检查当前直播模式与设备是否支持多人直播布局。
     */
    override fun updateView(liveMode: LiveMode, isPortrait: Boolean): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(liveMode, (if (isPortrait) 1 else 0).toByte()), this,
            changeQuickRedirect, false, 18927
        )
        if (result.isSupported) return result.result as Boolean
        return layoutHelper.checkLiveModeSupport(liveMode, isPortrait)
    }

    // ----------------- 背景设置 -----------------

    /**
     * 设置或移除播放器上下方的背景图。
     *
     * @param playerView 目标 View
     * @param enable     true 开启，false 关闭
     */
    fun setBackgrounds(playerView: View, enable: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(playerView, (if (enable) 1 else 0).toByte()), this,
                changeQuickRedirect, false, 18925
            ).isSupported
        ) return
        if (playerView !is AbsLivePlayerView) return
        val frameLayout = playerView as FrameLayout

        val playerLayout = layoutHelper.layout
        // With enable true but no layout stored yet, this falls to the else branch, so the
        // backgrounds are cleared instead of set.
        if (enable && playerLayout != null) {
            MultiAnchorLayoutUtil.setBackgrounds(frameLayout, playerLayout)
        } else {
            MultiAnchorLayoutUtil.clearBackgrounds(frameLayout)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
