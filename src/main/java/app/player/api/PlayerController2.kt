package app.player.api

import android.content.Context
import android.os.Bundle
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import live.room.core.PreviewScene

/**
 * 管理播放器的封装类
 */
interface PlayerController2 {
    /**
     * Must run before start so the controller has a Context.
     */
    fun init(context: Context)

    fun start(context: Context?, bundle: Bundle): Boolean

    /**
     * Defaults describe a plain stop: not ended and no end reason.
     */
    fun stop(isActive: Boolean, isEnded: Boolean = false, endReason: EndReason? = null);

    fun isEnded(reason: EndReason?): Boolean

    fun setOptions(options: PlayerOptions)

    /**
     * May return null when no client can be created.
     */
    fun createClient(useEngineProxy: Boolean): ILivePlayerClient?

    fun canRelease(context: Context?): Boolean

    fun setRenderMode(useSurface: Boolean, useEngineProxy: Boolean, previewScene: PreviewScene = PreviewScene.PREVIEW)

    fun isActive(): Boolean

    /**
     * Nullable; callers must handle a context without a client.
     */
    val playerClient: ILivePlayerClient?

    fun getContext(): Context?

    fun canResume(bundle: Bundle?): Boolean

    /** Readies this context for a preview in [scene] before its room session exists; [stopBarrier] goes to the client. */
    fun preparePreview(pseudoLiving: Boolean, stopBarrier: Boolean, scene: PreviewScene)

    /** Whether the room is entered by sliding on from the previous one (the session's smooth enter). */
    fun setSmoothEnter(smoothEnter: Boolean)

    /** True once the client's player has been prepared (or plays). */
    fun isPrepared(): Boolean

    /** Whether the page may leave for [reason] keeping this player for the page it came from. */
    fun canLeaveSmoothly(reason: EndReason): Boolean

    /** Keeps the stream config that the room's pull was built with (InitRoomTask gives the session's). */
    fun setStreamConfig(config: live.room.core.LiveRoomConfig?)

    /** Adds an observer of this room's player (InitRoomTask adds the room session's). */
    fun addPlayerObserver(observer: live.room.enter.RoomSessionObserver)

    /** Binds this room's player to the layout of the session's player view (a new view after an official channel switch). */
    fun bindLayout(binder: live.room.player.PlayerLayoutBinder?)

    /** A listener a page keeps for its room's controller; it has no callbacks of its own yet. */
    interface Callback

    /**
     * Mutable holder, applied through setOptions; both flags default to false.
     */
    class PlayerOptions {
        var context: Context? = null
        /**
         * 是否自动播放
         */
        var autoPlay: Boolean = false
        /**
         * 是否播放静音
         */
        var muted: Boolean = false
    }
}
