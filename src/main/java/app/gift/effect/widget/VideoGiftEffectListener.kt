/*
 * Mirrors the video gift player's lifecycle onto a BaseVideoGiftWidget. onStart marks the widget
 * and the shared play controller as playing, publishes "cmd_video_gift_start" as true and starts
 * performance and stage tracking. onStop and onComplete clear those flags and stop the "gift_mp4"
 * module, and only onComplete goes on to end-of-play handling and reporting. The stage key
 * "${Stage.ShowVideoGift.name}-${playerType}" is built the same way each time, so the same key
 * reaches WidgetEventTracker.start, WidgetEventTracker.stop and reportGiftShow.
 */
package app.gift.effect.widget

import com.bytedance.android.livesdk.gift.platform.business.effect.widget.BaseVideoGiftWidget
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.perf.WidgetEventTracker
import live.gift.consume.report.GiftRecorderManager
import app.live.room3.LiveServiceProvider
import live.vs.room.progress.PlayerActionListener

class VideoGiftEffectListener(@JvmField val widget: BaseVideoGiftWidget) : PlayerActionListener {

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64862).isSupported) {
            return
        }
        // Without a dataCenter, onStart leaves every flag untouched, whereas onStop and onComplete
        // still reset state through safe calls.
        val dataCenter = widget.dataCenter ?: return
        widget.isGiftPlaying = true
        LiveServiceProvider.getLiveService()?.liveGiftPlayControllerManager?.setPlaying(true)
        widget.onPlayStart()
        dataCenter.put("cmd_video_gift_start", true)
        // debugInfo stays empty when there is no currentMessage. Otherwise price falls back to 0
        // when findGiftById finds no gift, giving for example {id=12, price=0}.
        val debugInfo = HashMap<String, String>()
        widget.currentMessage?.apply {
            debugInfo["id"] = "$giftId"
            val giftInfo = GiftManager.inst().findGiftById(widget.currentMessage!!.giftId)
            debugInfo["price"] = "${giftInfo?.diamondCount ?: 0}"
        }
        widget.currentMessage?.also {
            // The gift record is ended when playback starts, while onStop and onComplete only add
            // stages to it.
            GiftRecorderManager.router.recordEnd(it.msgId, "onPlayAction start")
        }
        ServiceLocator.getService(IPerformanceManager::class.java).onModuleStart("gift_mp4", debugInfo)
        ServiceLocator.getService(IPerformanceManager::class.java).monitorPerformance("show_video_gift")
        WidgetEventTracker.start("${WidgetEventTracker.Stage.ShowVideoGift.name}-${widget.playerType}", widget.lifecycle, widget.context)
    }

    /**
     * Layout and progress updates are ignored.
     */
    override fun onLayoutChanged(left: Float, top: Float, right: Float, bottom: Float) = Unit

    override fun onProgress(progress: Int, max: Int) = Unit

    /**
     * Unlike onPlayEnd, this neither calls onGiftPlayEnd nor reports the gift event, so it covers
     * an interrupted play and not a completed one.
     */
    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64860).isSupported) {
            return
        }
        widget.dataCenter?.put("cmd_video_gift_start", false)
        widget.currentMessage?.also {
            GiftRecorderManager.router.recordStage(it.msgId, "onPlayAction onStop giftId:" + it.giftId + " effectId:" + it.effectId)
        }
        widget.isGiftPlaying = false
        LiveServiceProvider.getLiveService()?.liveGiftPlayControllerManager?.setPlaying(false)
        ServiceLocator.getService(IPerformanceManager::class.java).onModuleStop("gift_mp4")
        WidgetEventTracker.stop("${WidgetEventTracker.Stage.ShowVideoGift.name}-${widget.playerType}")
    }

    override fun onComplete() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64861).isSupported) {
            return
        }
        widget.dataCenter?.put("cmd_video_gift_start", false)
        widget.currentMessage?.also {
            GiftRecorderManager.router.recordStage(it.msgId, "onPlayAction onEnd giftId:" + it.giftId + " effectId:" + it.effectId)
        }
        ServiceLocator.getService(IPerformanceManager::class.java).onModuleStop("gift_mp4")
        widget.isGiftPlaying = false
        LiveServiceProvider.getLiveService()?.liveGiftPlayControllerManager?.setPlaying(false)
        // End-of-play handling runs after isGiftPlaying is cleared. The log id defaults to an
        // empty string when there is no currentMessage, and WidgetEventTracker.stop is not called
        // on this path.
        widget.onGiftPlayEnd()
        widget.reportGiftShow("${WidgetEventTracker.Stage.ShowVideoGift.name}-${widget.playerType}",
                widget.currentMessage.let { if (it != null) it.logId else "" })
        widget.reportPerformance(true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
