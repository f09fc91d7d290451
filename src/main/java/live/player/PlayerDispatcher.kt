/*
 * Answers playback requests for a live room through a per-room player context that PlayerManager
 * looks up or creates. startPlayback and canPlay both derive a pseudo-living flag with
 * isPseudoLiving before choosing the context. Those methods defer to PatchProxy first when it
 * reports isSupported.
 */
package live.player

import android.content.Context
import android.os.Bundle
import app.player.api.PlayerManager
import app.player.api.PlayerObserver
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PlayerDispatcher : PlayerObserver {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Read once, at object initialization, so multiPlayer never sees later changes to the setting.
     */
    @JvmField
    val multiPlayerEnabled: Boolean? = LiveSettingKeys.ENABLE_MULTI_PLAYER.getValue()

    override val multiPlayer: Boolean
        get() = multiPlayerEnabled!!

    /** The room-level player optimization; no setting switches it on, so it answers off. */
    val isOptimizeEnabled: Boolean
        get() = false

    override fun startPlayback(context: Context, roomId: Long, payload: Bundle?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, roomId, payload), this, changeQuickRedirect, false, 27410)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null payload becomes an empty Bundle for start, and isPseudoLiving(null) is false.
        return PlayerManager.getOrCreatePlayerContext(roomId, isPseudoLiving(payload)).start(context, payload ?: Bundle())
    }

    override fun canPlay(roomId: Long, payload: Bundle?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(roomId, payload), this, changeQuickRedirect, false, 27409)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Unlike startPlayback, this passes the payload to canResume as given, possibly null.
        return PlayerManager.getOrCreatePlayerContext(roomId, isPseudoLiving(payload)).canResume(payload)
    }

    // Only items of type 1 can carry the pseudo-living flag.
    fun isPseudoLiving(payload: Bundle?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(payload), this, changeQuickRedirect, false, 27411)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A missing item type counts as 1: a bundle holding only IS_PSEUDO_LIVING=true yields
        // true, while item type 2 yields false whatever the flag says.
        if (payload != null && payload.getInt("live.intent.extra.ITEM_TYPE", 1) == 1) {
            return payload.getBoolean("live.intent.extra.IS_PSEUDO_LIVING", false)
        }
        return false
    }
}
