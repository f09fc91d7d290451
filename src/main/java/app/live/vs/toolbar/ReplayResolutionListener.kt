/*
 * Watches replay playback events to manage resolution tips on the
 * VSReplayVideoResolutionServiceWidget it wraps, reading and writing that widget's awaitingSwitch,
 * pendingFlag and pendingDisposable fields. When rendering starts, it finds a neighbouring entry
 * in the episode's replay stream list and arms a 5-second timer that shows that resolution as a
 * tip. A first frame cancels the timer and hides the tip. A player failure while a switch is
 * awaited reports the failure and shows a failure tip, while completion and volume events hand off
 * to handlePendingSwitch. Each callback first asks PatchProxy whether a redirect handles it and
 * returns early if so.
 */
package app.live.vs.toolbar

import android.text.TextUtils
import app.core.ServiceLocator
import app.live.room.VsPlayerContext
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import app.video.model.VideoSource
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSReplayVideoResolutionServiceWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.utils.Error
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ReplayResolutionListener(private val widget: VSReplayVideoResolutionServiceWidget) :
    CompositePlayerListener.EmptyPlayerListener() {
    override fun onPlayerFailure(
        pc: SettingItem2?,
        vs: VideoSource?,
        err: Error?
    ) {
        // A supported result means the redirect in changeQuickRedirect has run in place of this
        // body, so nothing else happens here; every callback in this class opens with the same
        // check.
        if (PatchProxy.proxy(arrayOf(pc, vs, err), this, changeQuickRedirect, false, 54292).isSupported) {
            return
        }
        // Only a failure during an awaited switch is reported, and the flag is cleared afterwards
        // so a later failure doesn't report again.
        if (widget.awaitingSwitch) {
            // Puts 0 under cmd_switch_resolution_fail in the widget's data center, then shows tip
            // type 4 with a 5000 ms argument.
            widget.dataCenter?.put("cmd_switch_resolution_fail", 0)
            VSReplayVideoResolutionServiceWidget.showResolutionTipStatic(
                widget,
                null,
                4,
                5000L,
            )
            widget.awaitingSwitch = false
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
                54288
            ).isSupported) {
            return
        }
        // Leaves further handling to the widget's handlePendingSwitch; a volume change makes the
        // same call.
        VSReplayVideoResolutionServiceWidget.handlePendingSwitch(widget)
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
                54291
            ).isSupported) {
            return
        }
        // A first frame means the timer armed in onRenderStart is no longer needed. Disposing it
        // stops the delayed tip, and clearing pendingFlag lets the next render start arm a new
        // one.
        if (widget.pendingFlag) {
            widget.pendingDisposable?.dispose()
            // hideTipAfter(0L) runs only when no redirect has taken over the widget's static entry
            // for it.
            if (!PatchProxy.proxy(arrayOf(widget, 0L), null,
                    VSReplayVideoResolutionServiceWidget.changeQuickRedirect, true, 54308).isSupported) {
                widget.hideTipAfter(0L)
            }
            widget.pendingFlag = false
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
                54290
            ).isSupported) {
            return
        }
        // targetResolution comes from the first source that answers: a static redirect, then an
        // instance redirect, then the stream list. It stays null if none of them yields a value.
        var targetResolution: String? = null
        val staticResult = PatchProxy.proxy(arrayOf<Any>(widget), null,
                VSReplayVideoResolutionServiceWidget.changeQuickRedirect, true, 54297)
        if (staticResult.isSupported) {
            targetResolution = staticResult.result as String?
        } else {
            val instanceResult = PatchProxy.proxy(arrayOf<Any>(), widget,
                    VSReplayVideoResolutionServiceWidget.changeQuickRedirect, false, 54295)
            if (instanceResult.isSupported) {
                targetResolution = instanceResult.result as String?
            } else {
                // A null anywhere along the data-center, episode, video or stream chain leaves
                // playStream null, so no target is found.
                val playStream = (VsPlayerContext.findByCenter(widget.dataCenter)?.episode?.value as Episode?)
                    ?.video?.replayStreamUrl?.streamAddrList
                if (playStream != null) {
                    // Pick the stream listed just before the currently selected one.
                    var index = playStream.size
                    // Walks from the last index down, and index 0 is never chosen because it has
                    // no earlier entry. Example: with names [A, B, C] and B selected, index 2
                    // fails, index 1 matches and A becomes the target. With A selected, nothing is
                    // set.
                    while (--index >= 0) {
                        if (index > 0 && TextUtils.equals(widget.selectedResolution,
                                playStream[index].resolutionName)) {
                            targetResolution = playStream[index - 1].resolutionName
                            break
                        }
                    }
                }
            }
        }
        // Arms the tip only when none is already pending, a target was found and no switch is
        // awaited, so repeated render starts don't stack timers.
        if (!widget.pendingFlag && !TextUtils.isEmpty(targetResolution) && !widget.awaitingSwitch) {
            // Emits once after 5000 ms; the timer is subscribed on the io scheduler and the tip is
            // delivered on the main thread.
            widget.pendingDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long?) {
                        if (PatchProxy.proxy(arrayOf(t), this,
                                changeQuickRedirect, false, 54287).isSupported) {
                            return
                        }
                        // The tip appears only when the player service provides a tip service for
                        // this data center; otherwise the timer ends silently.
                        val tipService =
                            ServiceLocator.getService(IVSPlayerService::class.java)
                                .provideVSPlayerTipService(widget.dataCenter)
                        if (tipService != null) {
                            // Shows tip type 3 naming targetResolution as it was captured when the
                            // timer was armed, with a 0 ms argument.
                            VSReplayVideoResolutionServiceWidget.showResolutionTipStatic(
                                widget,
                                targetResolution,
                                3,
                                0L,
                            )
                        }
                    }
                })
            // Set after the timer is stored so onFirstFrame can find and dispose it.
            widget.pendingFlag = true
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
                54289
            ).isSupported) {
            return
        }
        // Volume changes go through handlePendingSwitch, the same as completion.
        VSReplayVideoResolutionServiceWidget.handlePendingSwitch(widget)
    }

    companion object {
        /**
         * Redirect hook read by every PatchProxy check in this class; it starts as null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
