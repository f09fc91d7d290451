/*
 * Adjusts an RTC engine volume parameter in response to volume keys while no headset is connected.
 * boostVolume starts at the baseline of 100, moves by a configured step, and each change is pushed
 * to the RtcManager through setEngineParam. isEnabled reports whether a wired or wireless headset
 * is connected; handleVolumeKey returns early in that case, while the observer classes reset the
 * value to 100 only in that case. release clears the held subscriptions and marks the booster as
 * not started.
 */
package app.link.event

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import androidx.lifecycle.LifecycleOwner
import app.event.VolumeKeyEvent
import app.sytato.queue.RtcManager
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable

class RtcVolumeBooster(context: Context, roomInfo: LiveRoomViewModel?, panel: RtcManager?, lifecycleOwner: LifecycleOwner) {
    protected val roomInfo: LiveRoomViewModel?
    val panel: RtcManager?
    protected val lifecycle: LifecycleOwner
    private val audioManager: AudioManager
    /**
     * Current engine volume value with 100 as the baseline; handleVolumeKey raises it only while
     * it is below 180 and lowers it only while it is above 100.
     */
    var boostVolume = 100
    protected var ratio: Float = 0f
    protected var started: Boolean = false
    /**
     * Step size is read once when the booster is built, so later changes to RTC_GUEST_OPT_VOLUME
     * are not seen by this instance.
     */
    private val rtcBuffValue = LiveConfigSettingKeys.RTC_GUEST_OPT_VOLUME.value
    protected var disposables: CompositeDisposable? = CompositeDisposable()

    init {
        this.roomInfo = roomInfo
        this.panel = panel
        this.lifecycle = lifecycleOwner
        this.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    protected fun isEnabled(): Boolean {
        if (changeQuickRedirect != null){
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0),this,changeQuickRedirect,false,20498)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Without a room view model there is no headset information, which is treated as no
        // headset connected.
        val currentRoomInfo = roomInfo ?: return false

        // A null state holder or null value counts as disconnected, and a wired connection returns
        // before the wireless state is read.
        val isWiredHeadsetConnected = currentRoomInfo.wiredHeadsetConnectState?.value ?: false
        if (isWiredHeadsetConnected) {
            return true
        }
        val isWirelessHeadsetConnected = currentRoomInfo.wirelessHeadsetState?.value ?: false

        return isWirelessHeadsetConnected
    }

    fun release() {
        if (changeQuickRedirect != null){
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0),this,changeQuickRedirect,false,20505)
            if (result.isSupported) {
                return
            }
        }
        // clear disposes every held subscription but leaves the container usable, so new
        // subscriptions can still be added after release.
        disposables?.clear()
        this.started = false
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun isBoostAllowed(booster: RtcVolumeBooster): Boolean {
            if (changeQuickRedirect != null){
                val result = PatchProxy.proxy(arrayOf(booster),null,changeQuickRedirect,true,20504)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            return booster.isEnabled()
        }

        // 未连接耳机时，根据音量键按 RTC 增益步长调整音量
        @JvmStatic
        fun handleVolumeKey(booster: RtcVolumeBooster, event: VolumeKeyEvent) {
            if (changeQuickRedirect != null){
                val result = PatchProxy.proxy(arrayOf(booster, event),null,changeQuickRedirect,true,20506)
                if (result.isSupported) {
                    return
                }
            }
            // A second PatchProxy check is made against the booster instance with only the event,
            // so either hook can take over the call.
            if (changeQuickRedirect != null){
                val result = PatchProxy.proxy(arrayOf(event),booster,changeQuickRedirect,false,20507)
                if (result.isSupported) {
                    return
                }
            }
            // With a wired or wireless headset connected, the key press leaves boostVolume
            // unchanged.
            if (booster.isEnabled()) {
                return
            }

            val volumeMax: Int = booster.audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
            val volume: Int = booster.audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            // Fraction of the voice-call stream's maximum, e.g. 6 of 10 gives 0.6; volume up only
            // boosts once the system volume is at half or more.
            val index: Float = volume.toFloat() / volumeMax

            when (event.keyEvent?.keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> if (index >= 0.5f) {
                    // The limit is checked before adding, so with a step of 30 the value goes 100,
                    // 130, 160, 190 and can end up past 180 by less than one step.
                    if (booster.boostVolume < 100 + 80) {
                        booster.boostVolume += booster.rtcBuffValue
                        booster.panel?.setEngineParam(booster.boostVolume)
                    }
                }

                // Volume down ignores the system volume fraction and steps back while above 100;
                // with a step of 30 a value of 190 goes 160, 130, 100 and then stops.
                KeyEvent.KEYCODE_VOLUME_DOWN -> if (booster.boostVolume > 100) {
                    booster.boostVolume -= booster.rtcBuffValue
                    booster.panel?.setEngineParam(booster.boostVolume)
                }
            }
        }
    }
}
