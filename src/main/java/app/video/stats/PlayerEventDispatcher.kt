/*
 * Single entry point for player statistics callbacks. It implements the same listener interface
 * and forwards each call, in registration order, first to the recorder held by
 * PlayInfoRecorderHolder and then to a PlayStatsReporter. The list is filled once in the object's
 * initializer and never changed afterwards, so callers get a fixed fan-out of two. Each forwarding
 * method first consults the hot-patch proxy and skips forwarding when a patch handles the call.
 * onSwitchPlayer is the one method that reports directly instead of forwarding.
 */
package app.video.stats

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PlayerEventDispatcher: PlayerEventListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Private and only appended to in init, so no outside code can add or remove listeners.
     */
    private val listeners: MutableList<PlayerEventListener> = mutableListOf()
    init {
        // Order matters for delivery: the monitoring recorder receives each callback before
        // PlayStatsReporter does.
        listeners.add(PlayInfoRecorderHolder.reporter)
        listeners.add(PlayStatsReporter())
    }

    override fun onPlayFailed(playerType: Int) {
        if (PatchProxy.proxy(
                arrayOf(playerType), this, changeQuickRedirect, false, 137915
            ).isSupported
        ) {
            return
        }
        // forEach has no catch, so an exception from one listener stops delivery to the listeners
        // after it and propagates to the caller.
        listeners.forEach {
            it.onPlayFailed(playerType)
        }
    }

    override fun onH265Enabled(playerType: Int, useH265: Boolean) {
        // Flags reach the proxy as bytes, but listeners receive the original Booleans.
        if (PatchProxy.proxy(
                arrayOf(
                    playerType, (if (useH265) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                137907
            ).isSupported
        ) {
            return
        }
        listeners.forEach {
            it.onH265Enabled(playerType, useH265)
        }
    }

    override fun onBadCodec(name: String) {
        if (PatchProxy.proxy(
                arrayOf(name), this, changeQuickRedirect, false, 137913
            ).isSupported
        ) {
            return
        }
        listeners.forEach {
            it.onBadCodec(name)
        }
    }

    override fun onStopCost(playerType: Int, time: Int) {
        if (PatchProxy.proxy(
                arrayOf(
                    playerType, time
                ),
                this,
                changeQuickRedirect,
                false,
                137917
            ).isSupported
        ) {
            return
        }
        listeners.forEach {
            it.onStopCost(playerType, time)
        }
    }

    override fun onReleaseCost(playerType: Int, time: Int) {
        if (PatchProxy.proxy(
                arrayOf(
                    playerType, time
                ),
                this,
                changeQuickRedirect,
                false,
                137910
            ).isSupported
        ) {
            return
        }
        listeners.forEach {
            it.onReleaseCost(playerType, time)
        }
    }

    override fun onPrepareCost(playerType: Int, time: Int, useH265: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(
                    playerType, time, (if (useH265) 1 else 0).toByte()
                ), this, changeQuickRedirect, false, 137916
            ).isSupported
        ) {
            return
        }
        listeners.forEach {
            it.onPrepareCost(playerType, time, useH265)
        }
    }

    override fun onPlaySucceeded(playerType: Int) {
        if (PatchProxy.proxy(
                arrayOf(playerType), this, changeQuickRedirect, false, 137909
            ).isSupported
        ) {
            return
        }
        listeners.forEach {
            it.onPlaySucceeded(playerType)
        }
    }

    override fun onVideoInfo(width: Int, height: Int) {
        if (PatchProxy.proxy(
                arrayOf(
                    width, height
                ),
                this,
                changeQuickRedirect,
                false,
                137908
            ).isSupported
        ) {
            return
        }
        listeners.forEach {
            it.onVideoInfo(width, height)
        }
    }

    override fun onFirstFrame(
        playerType: Int, time: Int, useH265: Boolean, hasReadCache: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    playerType, time, (if (useH265) 1 else 0).toByte(), (if (hasReadCache) 1 else 0).toByte()
                ), this, changeQuickRedirect, false, 137911
            ).isSupported
        ) {
            return
        }
        listeners.forEach {
            it.onFirstFrame(playerType, time, useH265, hasReadCache)
        }
    }

    override fun onPreloadSuccess() {
        // The empty argument array still has to be typed as Any for the proxy call.
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 137912
            ).isSupported
        ) {
            return
        }
        // No argument is carried, so every listener gets the same bare signal for each successful
        // preload.
        listeners.forEach {
            it.onPreloadSuccess()
        }
    }

    /**
     * The controller switched to player [playerType] for [reason] (a DASH source, or the MP4
     * fallback); reported on its own, not fanned out to the listeners.
     */
    fun onSwitchPlayer(playerType: Int, reason: VideoModelType) {
        val params = org.json.JSONObject()
        // Here the raw player type number is sent, whereas the recorder converts it to a name
        // before reporting.
        params.put("player_type", playerType)
        params.put("reason", reason.info)
        // This goes to EventReporter.onEvent, a different sink from the monitorEvent path the
        // listeners use.
        app.event.EventReporter.onEvent("video_switch_player", params)
    }
}
