/*
 * Extension helpers on SettingItem2 that report duration and position relative to a replay. The
 * VsPlayerContext is either passed in directly or found from a DataCenter. When it marks the video
 * as a replay, duration comes from replayDuration and position is shifted back by replayOffset.
 * Otherwise the player's own getDuration and getCurrentPosition are returned. The DataCenter
 * overloads call findByCenter twice, and a missing context on the second lookup yields 0.
 */
package app.live.vsplayer.util

import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.VsPlayerContext
import app.player.listener.SettingItem2

object VsPlayerPositions {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun SettingItem2.getVSVideoDuration(t: VsPlayerContext?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(this, t), null, changeQuickRedirect, true, 54377)
        if (result.isSupported) {
            return result.result as Int
        }
        if (t != null) {
            // isVSVideoReplay may be null. Only an explicit true value switches to replay values;
            // false or an unset value falls through to the player's own duration.
            val j = t.isVSVideoReplay
            if (j != null && j.value == true) {
                return t.replayDuration.value.toInt()
            }
        }
        return getDuration()
    }

    @JvmStatic
    fun SettingItem2.getVSVideoDuration(center: DataCenter?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(this, center), null, changeQuickRedirect, true, 54379)
        if (result.isSupported) {
            return result.result as Int
        }
        val j = VsPlayerContext.findByCenter(center)?.isVSVideoReplay
        return if (j != null && j.value == true) {
            VsPlayerContext.findByCenter(center)?.replayDuration?.value ?: 0
        } else getDuration()
    }

    @JvmStatic
    fun SettingItem2.getVSVideoPlayCurrent(t: VsPlayerContext?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(this, t), null, changeQuickRedirect, true, 54378)
        if (result.isSupported) {
            return result.result as Int
        }
        if (t != null) {
            val j = t.isVSVideoReplay
            if (j != null && j.value == true) {
                // There is no clamping. For example, a position of 95000 with an offset of 30000
                // gives 65000, and a position earlier than the offset comes out negative.
                return getCurrentPosition() - t.replayOffset.value.toInt()
            }
        }
        return getCurrentPosition()
    }

    @JvmStatic
    fun SettingItem2.getVSVideoPlayCurrent(center: DataCenter?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(this, center), null, changeQuickRedirect, true, 54380)
        if (result.isSupported) {
            return result.result as Int
        }
        val j = VsPlayerContext.findByCenter(center)?.isVSVideoReplay
        return if (j != null && j.value == true) {
            // If the context is gone on this second lookup, the offset counts as 0 and the raw
            // position is returned.
            getCurrentPosition() - (VsPlayerContext.findByCenter(center)?.replayOffset?.value ?: 0)
        } else getCurrentPosition()
    }
}
