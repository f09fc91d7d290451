/*
 * Watches live playback events for VSVideoResolutionServiceWidget and drives its resolution tips
 * through the widget's switchPending, hasPendingSwitch and pendingDisposable fields. On render
 * start it looks up the resolution stored under the key one below the current one in
 * resolutionMap, then arms a 5-second timer to show it as a tip. A first frame cancels that timer
 * and dismisses the tip. A failure while switchPending is set reports the failure and shows a
 * failure tip, and completion or volume events pass the player's resolution to
 * invokeResolutionSwitch. Each callback returns early when PatchProxy reports that a redirect
 * handled it.
 */
package app.live.vs.toolbar

import android.text.TextUtils
import app.core.ServiceLocator
import app.live.resolution.AudienceResolution
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import app.video.model.VideoSource
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSVideoResolutionServiceWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.model.VideoRef
import com.ss.ttvideoengine.utils.Error
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class VideoResolutionListener(private val widget: VSVideoResolutionServiceWidget) :
    CompositePlayerListener.EmptyPlayerListener() {
    override fun onPlayerFailure(
        pc: SettingItem2?,
        vs: VideoSource?,
        err: Error?
    ) {
        // When PatchProxy reports the call as supported, the redirect in changeQuickRedirect has
        // handled it and this body is skipped.
        if (PatchProxy.proxy(
                arrayOf(
                    pc,
                    vs,
                    err
                ),
                this,
                changeQuickRedirect,
                false,
                54359
            ).isSupported) {
            return
        }
        // Reacts only while a switch is pending, and clears the flag afterwards so one switch
        // reports at most one failure.
        if (widget.switchPending) {
            // Puts 0 under cmd_switch_resolution_fail in the data center, then shows tip type 4
            // with a 5000 ms argument.
            widget.dataCenter?.put("cmd_switch_resolution_fail",
                0)
            VSVideoResolutionServiceWidget.invokeTipShow(widget,
                null,
                4,
                5000L)
            widget.switchPending = false
        }
    }

    override fun onPlayerCompletion(
        pc: SettingItem2?,
        vs: VideoSource?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    pc,
                    vs
                ),
                this,
                changeQuickRedirect,
                false,
                54355
            ).isSupported) {
            return
        }
        // pc may be null, in which case null is passed as the resolution.
        VSVideoResolutionServiceWidget.invokeResolutionSwitch(widget,
            pc?.getResolution())
    }

    override fun onFirstFrame(
        pc: SettingItem2?,
        vs: VideoSource?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    pc,
                    vs
                ),
                this,
                changeQuickRedirect,
                false,
                54358
            ).isSupported) {
            return
        }
        // Cancels the delayed tip armed in onRenderStart and resets hasPendingSwitch so a later
        // render start can arm another.
        if (widget.hasPendingSwitch) {
            widget.pendingDisposable?.dispose()
            // scheduleTipDismiss(0L) runs only when the widget's static redirect doesn't take over
            // the call.
            if (!PatchProxy.proxy(arrayOf(widget, 0L),
                    null,
                    VSVideoResolutionServiceWidget.changeQuickRedirect,
                    true,
                    54368).isSupported) {
                widget.scheduleTipDismiss(0L)
            }
            widget.hasPendingSwitch = false
        }
    }

    override fun onRenderStart(
        pc: SettingItem2?,
        vs: VideoSource?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    pc,
                    vs
                ),
                this,
                changeQuickRedirect,
                false,
                54357
            ).isSupported) {
            return
        }
        // Resolved by a static redirect, then an instance redirect, then the map lookup; it stays
        // null when none of them succeeds.
        var targetResolution: String? = null
        val staticResult = PatchProxy.proxy(arrayOf<Any>(widget),
            null,
            VSVideoResolutionServiceWidget.changeQuickRedirect,
            true,
            54364)
        if (staticResult.isSupported) {
            targetResolution = staticResult.result as String?
        } else {
            val instanceResult = PatchProxy.proxy(emptyArray<Any>(),
                widget,
                VSVideoResolutionServiceWidget.changeQuickRedirect,
                false,
                54361)
            if (instanceResult.isSupported) {
                targetResolution = instanceResult.result as String?
            } else {
                val currentRes = widget.currentResolution
                // A null current resolution is looked up as an empty string.
                val currentRateShort = AudienceResolution.getResolutionKey(false, currentRes ?: "")
                // Take the resolution stored under the key just below the current one.
                for (key in widget.resolutionMap.keys) {
                    val res = widget.resolutionMap[key]
                    if (TextUtils.equals(res?.toString(VideoRef.TYPE_VIDEO), currentRateShort)) {
                        targetResolution = AudienceResolution.getResolutionLabel(false,
                            widget.resolutionMap[key - 1]?.toString(VideoRef.TYPE_VIDEO) ?: "")
                        break
                    }
                }
            }
        }
        // Arms at most one timer: none may be pending, a target must exist and no switch may be
        // awaited.
        if (!widget.hasPendingSwitch && !TextUtils.isEmpty(targetResolution) && !widget.switchPending) {
            // Emits once after 5000 ms, subscribed on the io scheduler and delivered on the main
            // thread.
            widget.pendingDisposable = Observable.timer(5000L,
                TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long?) {
                        if (PatchProxy.proxy(arrayOf(t),
                                this,
                                changeQuickRedirect,
                                false,
                                54354).isSupported) {
                            return
                        }
                        // Without a tip service for this data center, the timer ends without
                        // showing a tip.
                        val tipService = ServiceLocator.getService(IVSPlayerService::class.java)
                            .provideVSPlayerTipService(widget.dataCenter)
                        if (tipService != null) {
                            // Shows tip type 3 naming the target as it was captured when the timer
                            // was armed, with a 0 ms argument.
                            VSVideoResolutionServiceWidget.invokeTipShow(widget,
                                targetResolution,
                                3,
                                0L)
                        }
                    }
                })
            // Set once the timer is stored so onFirstFrame knows to dispose it.
            widget.hasPendingSwitch = true
        }
    }

    override fun onVolumeChanged(
        pc: SettingItem2?,
        vs: VideoSource?,
        volume: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    pc,
                    vs,
                    volume
                ),
                this,
                changeQuickRedirect,
                false,
                54356
            ).isSupported) {
            return
        }
        // Volume changes make the same call as completion, passing the player's current resolution
        // or null.
        VSVideoResolutionServiceWidget.invokeResolutionSwitch(widget,
            pc?.getResolution())
    }

    companion object {
        /**
         * Redirect hook read by every PatchProxy check in this class; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
