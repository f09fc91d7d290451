/*
 * A recyclable widget that plays barrage items over its container. onInit adds a full-size barrage
 * layout with its controller. onBind attaches this widget to a playback danmaku controller, which
 * then drives the stop, clear and resume callbacks below. onReleaseData detaches from that
 * controller and releases the barrage controller. Switching to seek mode and switching to live
 * mode both clear what is on screen.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku

import android.content.Context
import android.view.ViewGroup
import app.barrage.controller.BarrageController2
import app.common.util.rx.Loader
import app.danmaku.vs.ui.PlaybackDanmakuController
import app.live.banner.WidgetUtils
import barrage.render.BarrageItem
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.barrage.view.BarrageLayout

class VSDanmakuWidget : LiveRecyclableWidget(), PlaybackDanmakuController.PlaybackCallbacks {

    @JvmField
    var barrageController: BarrageController2? = null
    private var barrageLayout: BarrageLayout? = null
    private val playbackController = PlaybackDanmakuController()

    override fun onInit(args: Array<out Any?>?) {
        // The layout fills the container in both directions, so barrage items can cross the whole
        // area.
        val layout = BarrageLayout(context)
        containerView?.addView(
            layout,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The dp values are converted to pixels for the screen density before they reach the
        // controller.
        val config = BarrageController2.DanmakuConfig(
            UIUtils.dip2Px(context, 30f).toInt(), 0, UIUtils.dip2Px(context, 61f).toInt(), 5000
        )
        // The speed strategy returns the same factor, 1, for every item, so all barrage items move
        // at one shared speed.
        val controller = BarrageController2(layout, config, false, object : BarrageController2.SpeedStrategy {
            override fun getSpeed(barrage: BarrageItem): Float = 1f
        })
        layout.addBarrage(controller)
        barrageLayout = layout
        barrageController = controller
    }

    override fun onBind(args: Array<out Any?>?) {
        playbackController.attachView(this)
    }

    override fun onReleaseData() {
        playbackController.detachView()
        // The controller is detached before release, so the playback controller stops reaching
        // this widget first.
        clearDanmaku()
    }

    override fun stopDanmaku() {
        barrageController?.pause2()
    }

    override fun clearDanmaku() {
        barrageController?.release()
    }

    override fun resumeDanmaku() {
        barrageController?.resume2()
    }

    override fun switchToSeekMode() {
        clearDanmaku()
    }

    override fun switchToLiveMode() {
        clearDanmaku()
    }

    /**
     * Logs and errors are tagged with this widget's class name.
     */
    override fun getLogTag() = WidgetUtils.getClassName(this)

    override fun showError(throwable: Throwable?) {
        WidgetUtils.logError(this, throwable)
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    /**
     * No loader is supplied, so the result is always null.
     */
    override fun <T> createLoader(): Loader<T>? = null
}
