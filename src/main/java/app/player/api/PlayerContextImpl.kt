package app.player.api

import android.content.Context
import android.os.Bundle
import app.core.ServiceLocator
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdk.player.State
import live.room.core.PreviewScene
import live.room.core.ShowMode

/**
 * One room's player context in PlayerManager's pool, under the key PlayerManager built for it.
 * The client comes from the registered ILivePlayerClient.Provider.
 */
class PlayerContextImpl(private val roomId: Long, private val key: String) : PlayerController2 {
    private var context: Context? = null
    private var options = PlayerController2.PlayerOptions()
    private var active = false
    private var ended = false
    private var endReason: EndReason? = null
    private var useEngineProxy = false
    private var previewScene = PreviewScene.PREVIEW

    override var playerClient: ILivePlayerClient? = null
        private set

    override fun init(context: Context) {
        this.context = context
    }

    override fun start(context: Context?, bundle: Bundle): Boolean {
        if (context != null) this.context = context
        val client = playerClient ?: createClient(useEngineProxy) ?: return false
        ended = false
        endReason = null
        active = true
        if (options.muted) client.mute() else client.unmute()
        if (options.autoPlay) client.resume()
        return true
    }

    override fun stop(isActive: Boolean, isEnded: Boolean, endReason: EndReason?) {
        playerClient?.stop()
        active = false
        ended = isEnded
        this.endReason = endReason
    }

    override fun isEnded(reason: EndReason?): Boolean = ended && (reason == null || reason == endReason)

    override fun setOptions(options: PlayerController2.PlayerOptions) {
        this.options = options
        options.context?.let { context = it }
    }

    override fun createClient(useEngineProxy: Boolean): ILivePlayerClient? {
        this.useEngineProxy = useEngineProxy
        val provider = ServiceLocator.getService(ILivePlayerClient.Provider::class.java) ?: return null
        return provider.provide(roomId, ShowMode.NORMAL, previewScene).also {
            playerClient = it
            PlayerManager.logLifecycle(roomId, this, "create client for $key")
        }
    }

    /** Another page may release this context only while it is not playing for a page of its own. */
    override fun canRelease(context: Context?): Boolean = !active || context == null || context == this.context

    override fun setRenderMode(useSurface: Boolean, useEngineProxy: Boolean, previewScene: PreviewScene) {
        this.useEngineProxy = useEngineProxy
        this.previewScene = previewScene
    }

    override fun isActive(): Boolean = active

    override fun getContext(): Context? = context

    override fun canResume(bundle: Bundle?): Boolean = playerClient != null && !ended

    private var smoothEnter = false

    override fun preparePreview(pseudoLiving: Boolean, stopBarrier: Boolean, scene: PreviewScene) {
        previewScene = scene
        (playerClient ?: createClient(useEngineProxy))?.setStopBarrier(stopBarrier)
    }

    override fun setSmoothEnter(smoothEnter: Boolean) {
        this.smoothEnter = smoothEnter
    }

    /** Only a room entered smoothly (sliding on with this player) leaves smoothly, while it still plays and was not ended for [reason]. */
    override fun canLeaveSmoothly(reason: EndReason): Boolean = smoothEnter && active && !isEnded(reason)

    /** The config of the room's stream and the observers of this player, kept for this room. */
    var streamConfig: live.room.core.LiveRoomConfig? = null
        private set
    val playerObservers = mutableListOf<live.room.enter.RoomSessionObserver>()

    override fun setStreamConfig(config: live.room.core.LiveRoomConfig?) {
        streamConfig = config
    }

    /** The layout the player is bound to; null until bound. */
    var layoutBinder: live.room.player.PlayerLayoutBinder? = null
        private set

    override fun bindLayout(binder: live.room.player.PlayerLayoutBinder?) {
        layoutBinder = binder
    }

    override fun addPlayerObserver(observer: live.room.enter.RoomSessionObserver) {
        if (!playerObservers.contains(observer)) playerObservers.add(observer)
    }

    override fun isPrepared(): Boolean = when (val state = playerClient?.getCurrentState()) {
        is State.Preparing -> state.playerPrepared
        is State.Playing, is State.Background, is State.Paused -> true
        else -> false
    }
}
