/*
 * Measures how long one guest, chosen by interactId, is heard speaking. start selects the guest
 * and clears the totals. Each updateGuestState call in which that guest's volume level is above
 * zero adds the time since the previous audible call to accumulatedDuration. reset clears the
 * guest and both times.
 */
package app.pelronor.report

import app.image.drawee.HSImageLoader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuestConnectionTimer {
    var accumulatedDuration: Long = 0L
    var lastStartTime: Long = 0L
    var interactId: String? = null
    var isHost = false

    /**
     * Example: audible updates at 1000 ms and 1500 ms add 500 ms. A later silent update zeroes
     * lastStartTime, so the next audible update only restarts timing and adds nothing. interactIds
     * and volume must be the same length.
     */
    fun updateGuestState(interactIds: Array<out String>?, speaking: BooleanArray?, volume: IntArray?) {
        if (PatchProxy.proxy(arrayOf(interactIds, speaking, volume), this, changeQuickRedirect, false, 20913).isSupported) {
            return
        }
        if (interactId == null
                || interactIds == null
                || volume == null
                || interactIds!!.size != volume.size) {
            return
        }
        // Returns without any change when the tracked guest is not in this update.
        val index = interactIds.indexOf(interactId).takeIf { it != -1 } ?: return
        val vol = volume[index]
        val finalVol = HSImageLoader.getVolumeLevel(vol, isHost)
        if (finalVol > 0) {
            if (lastStartTime > 0) {
                accumulatedDuration += System.currentTimeMillis() - lastStartTime
            }
            lastStartTime = System.currentTimeMillis()
        } else {
            lastStartTime = 0
        }
    }

    fun reset() {
        interactId = null
        accumulatedDuration = 0L
        lastStartTime = 0L
    }

    fun start(interactId: String, isHost: Boolean = false) {
        if (PatchProxy.proxy(arrayOf<Any?>(interactId, if (isHost) 1.toByte() else 0.toByte()), this,
                        changeQuickRedirect, false, 20914).isSupported) {
            return
        }
        this.interactId = interactId
        accumulatedDuration = 0L
        lastStartTime = 0L
        this.isHost = isHost
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
