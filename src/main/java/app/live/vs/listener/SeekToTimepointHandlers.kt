/*
 * Registers one JS bridge command, vsSeekToVideoTimepoint, which seeks the video to a timepoint
 * sent from the hybrid page. Before seeking, the handler saves the current playback position on
 * the widget. It then shows a cancelable tip carrying a restore action and starts a 5-second timer
 * whose result goes to TopicHybridTipConsumer. TopicTipRestoreAction reads that saved position and
 * disposes the same timer. Both classes therefore share the widget's panelHeight, topicCache and
 * subscription fields.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VsTopicHybridManagerWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext
import app.live.vs.progress.EpisodeProgress
import live.vs.seekcancel.CancelableHintView
import app.widget.host.TipDisplayer
import app.common.util.rx.AutoDisposeHelper
import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import jsbridge.permission.CommandMethod
import jsbridge.permission.BridgeContext
import app.common.util.CoroutineUtils
import app.core.ServiceLocator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SeekToTimepointHandlers(
    @JvmField val hybridWidget: VsTopicHybridManagerWidget
) : ComponentRegistry() {

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        // A registered Robust patch supplies the handler map instead.
        val arrayOf = PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 55206)
        if (arrayOf.isSupported) {
            return arrayOf.result as Map<String, CommandMethod<*, *>>
        }
        // The map holds one entry, keyed by the command name the page calls.
        return CoroutineUtils.singletonMap(Pair("vsSeekToVideoTimepoint", SeekToVideoTimepointMethod(hybridWidget)))
    }

    /**
     * This bridge method is bound to one widget, and each call runs the seek flow on that widget.
     */
    private class SeekToVideoTimepointMethod(
        @JvmField val hybridWidget: VsTopicHybridManagerWidget
    ) : CommandMethod<EpisodeProgress, Any?>() {

        companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(progress: EpisodeProgress, context: BridgeContext): Any? {
            val progress2: EpisodeProgress = progress
            val objArr6: Array<Any?> = arrayOf(progress2, context)
            val arrayOf2 = PatchProxy.proxy(objArr6, this, changeQuickRedirect, false, 55205)
            if (arrayOf2.isSupported) {
                return arrayOf2.result
            }
            // The raw timepoint is logged before the null check, so calls without one still appear
            // in the log.
            hybridWidget.logInfo("vsSeekToVideoTimepoint-" + progress2.timePoint)
            val timePoint: Number? = progress2.timePoint
            if (timePoint != null) {
                // Any fraction is dropped, so 12.9 becomes 12.
                val millis: Long = timePoint.toLong()
                val widget = hybridWidget
                val objArr5: Array<Any?> = arrayOf(widget)
                // The static and instance patch checks both gate the tip and timer setup. The seek
                // further down runs either way.
                if (!PatchProxy.proxy(objArr5, null, VsTopicHybridManagerWidget.changeQuickRedirect, true, 55214).isSupported) {
                    val objArr4: Array<Any?> = arrayOf()
                    if (!PatchProxy.proxy(objArr4, widget, VsTopicHybridManagerWidget.changeQuickRedirect, false, 55213).isSupported) {
                        // Any earlier timer is disposed first, so only one tip timeout is pending.
                        widget.disposeSubscription()
                        val videoContext = VideoContext.getVideoContext(widget.context)
                        // The position before the seek is kept here for the restore action. A
                        // missing video context stores null.
                        widget.panelHeight = videoContext?.getCurrentPosition()
                        val iVSPlayerTipService = ServiceLocator.getService(IVSPlayerService::class.java)
                            .provideVSPlayerTipService(widget.dataCenter)
                        if (iVSPlayerTipService != null) {
                            iVSPlayerTipService.hideTip("topic_hybrid_manager")
                            // The hint view is created once and reused on later seeks, keeping the
                            // restore action it was first built with.
                            if (widget.topicCache == null) {
                                widget.topicCache = CancelableHintView(widget.context, TopicTipRestoreAction(iVSPlayerTipService, widget))
                            }
                            val hintView = widget.topicCache
                            if (hintView != null) {
                                iVSPlayerTipService.showTipWithAnchor("topic_hybrid_manager", hintView)
                            }
                        }
                        val objArr3: Array<Any?> = arrayOf(5000L)
                        if (!PatchProxy.proxy(objArr3, widget, VsTopicHybridManagerWidget.changeQuickRedirect, false, 55209).isSupported) {
                            // The 5000 ms timer counts on the io scheduler, delivers on the main
                            // thread and is bound to the widget through AutoDisposeHelper.
                            widget.subscription = Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDisposeHelper.bind(widget)).subscribe(TopicHybridTipConsumer(widget))
                        }
                    }
                }
                // The seek comes after the position is saved. Reversing the order would save the
                // target position instead.
                val videoContext2 = VideoContext.getVideoContext(hybridWidget.context)
                videoContext2?.seekTo(millis)
            }
            // The command always answers null to the page.
            return null
        }
    }
}

/**
 * Seeks back to the position saved before the topic seek and hides the tip.
 */
class TopicTipRestoreAction(
    @JvmField val tipService: TipDisplayer,
    @JvmField val hybridWidget: VsTopicHybridManagerWidget
) : () -> Unit {

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55207).isSupported) {
            return
        }
        val panelHeight: Int? = hybridWidget.panelHeight
        // Nothing happens when no position was saved.
        if (panelHeight != null) {
            val videoContext2 = VideoContext.getVideoContext(hybridWidget.context)
            videoContext2?.seekTo(panelHeight.toLong())
            tipService.hideTip("topic_hybrid_manager")
            val widget2 = hybridWidget
            // Disposing here stops the pending tip timeout once the position has been restored,
            // unless a Robust patch takes this step over.
            if (!PatchProxy.proxy(arrayOf<Any?>(widget2), null, VsTopicHybridManagerWidget.changeQuickRedirect, true, 55218).isSupported) {
                widget2.disposeSubscription()
            }
        }
    }
}
