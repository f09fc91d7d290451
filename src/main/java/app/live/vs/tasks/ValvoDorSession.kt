/*
 * Keeps the state of one VS live room page for the length of its stay. Construction reads launch
 * options out of the extra Bundle, together with the start position and duration, and picks the
 * starting RoomStatus from them; later code fills in the player, fetcher and episode fields. Each
 * session owns one VsEventHub and one RoomCallbacks built on it, so all listeners of the session
 * share that hub. The roomContext getter and the episode and state setters first ask PatchProxy,
 * and skip their own work when it reports the call as supported.
 */
package app.live.vs.tasks

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.audio.focus.RoomByIdFetcher
import app.core.ServiceLocator
import app.live.episode.EpisodeEnterer
import app.audio.focus.UserRoomFetcher
import app.live.extension.RoomExtension
import app.live.model3.LiveMode
import app.live.room.LiveRoomViewModel
import app.live.room.callback.RoomStatus
import app.live.room.getPullStreamData
import app.playback.progress.api.VideoCacheService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.chatroom.AutoPageChangeManager
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * VS 直播间业务状态容器。
 */
class ValvoDorSession(
    val context: Context,
    val roomContextProvider: () -> LiveRoomViewModel,
    var startPosition: Long,
    var durationMs: Long,
    var dataCenter: DataCenter,
    var sessionCallbacks: LifecycleOwner?,
    var extra: Bundle
) {
    class Builder {
        /**
         * Resolved from ServiceLocator when the Builder is created, so callers need not pass a
         * context.
         */
        var context: Context = ServiceLocator.getService(IHostContext::class.java).context()
        var startPosition: Long = 0L
        var durationMs: Long = 0L
        var dataCenter: DataCenter? = null
        var sessionCallbacks: LifecycleOwner? = null
        /**
         * Builds a new LiveRoomViewModel on every call; since roomContext calls the provider each
         * time it is read, this default gives a fresh instance per read.
         */
        var roomContextProvider: () -> LiveRoomViewModel = { LiveRoomViewModel() }
        var extra: Bundle = Bundle()

        /**
         * dataCenter must be set before build, or the !! throws NullPointerException.
         */
        fun build(): ValvoDorSession =
            ValvoDorSession(context, roomContextProvider, startPosition, durationMs, dataCenter!!, sessionCallbacks, extra)
    }

    val roomContext: LiveRoomViewModel
        get() {
            // When PatchProxy reports the call as supported, its result is returned in place of
            // the provider's.
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53345)
            if (result.isSupported) {
                return result.result as LiveRoomViewModel
            }
            return roomContextProvider()
        }

    lateinit var fragmentFactory: () -> Fragment

    var initialEpisode: Episode? = null

    var primaryPlayer: EpisodeEnterer? = null
    var secondaryPlayer: EpisodeEnterer? = null

    var playerConfig: UserRoomFetcher? = null

    var autoPageManager: AutoPageChangeManager? = null

    var roomExtension: RoomExtension? = null

    var liveInfo: RoomByIdFetcher? = null

    var preloadInfo: RoomByIdFetcher? = null

    var episode: Episode? = null
        set(value) {
            // A supported PatchProxy call leaves both the field and videoModel as they were.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 53343).isSupported) {
                return
            }
            // Before the episode is replaced, the outgoing episode's playVideoModel is copied into
            // videoModel. When there was no previous episode, videoModel keeps the value read
            // from extra.
            field?.also { videoModel = it.playVideoModel }
            field = value
        }

    var loading = false
    var setPageChanged = false
    var setFloatingWindow = false
    var screenOrientation: Int = extra.getInt("live.intent.extra.SCREEN_ORIENTATION", 1)
    /**
     * Decided from the constructor values before init runs, so a nonzero startPosition still
     * yields INITIALIZED even if init later resets it; e.g. startPosition 0 with durationMs 5000
     * also gives INITIALIZED, and only both 0 give IDLE.
     */
    var state: RoomStatus = if (startPosition != 0L || durationMs != 0L) {
            RoomStatus.INITIALIZED
        } else {
            RoomStatus.IDLE
        }
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 53335).isSupported) {
                return
            }
            field = value
        }

    val source: String = ""
    /**
     * Set while the page holding this session is detached from the user; the page reports DETACHED
     * as its status until it becomes active again.
     */
    var isDetached = false
    /** Whether the page was entered from the draw (slide) feed, from enter_method and enter_from_merge. */
    var isDrawEnter = false
    /**
     * enterParams and eventHub must stay declared above listener and the init block, since Kotlin
     * runs initializers in declaration order and those read them.
     */
    var enterParams: EnterParams = EnterParams(extra)
    var eventHub: VsEventHub = VsEventHub()
    val errorState = ErrorState()
    var extraState: Dialog? = null
    /**
     * Receives this while the properties declared below it are still unset.
     */
    val listener: RoomCallbacks = RoomCallbacks(this, eventHub)

    var bgUrls: List<String> = extra.getStringArrayList("live.intent.extra.BG_URLS") ?: emptyList()
    var vsShareVideoView: Boolean = extra.getBoolean("live.intent.extra.VS_SHARE_VIDEO_VIEW")
    var videoId: String = ""
    var videoTitle: String = ""
    /**
     * Looked up with startPosition as passed in, before init may reset it to 0.
     */
    var cachedVideoId: String? = ServiceLocator.getService(VideoCacheService::class.java).getCachedVideoId(startPosition)
    var streamType: LiveMode = LiveMode.valueOf(extra.getInt("live.intent.extra.STREAM_TYPE", 0))
    var hasPseudoLiving: Boolean = !extra.getPullStreamData().isNullOrBlank()
    var pullStreamUrl: String? = extra.getString("live.intent.extra.PULL_STREAM_URL")
    var videoModel: String? = extra.getString("live.intent.extra.VIDEO_MODEL")
    var vsVideoId: String? = extra.getString("live.intent.extra.VS_VIDEO_ID")
    val srEnabled: Boolean = extra.getBoolean("live.intent.extra.EXTRA_STREAM_SR_ENABLED", false)
    val srAntiAlias: Boolean = extra.getBoolean("live.intent.extra.EXTRA_STREAM_SR_ANTI_ALIAS", false)
    val srStrength: Int = extra.getInt("live.intent.extra.EXTRA_STREAM_SR_STRENGTH", 0)

    companion object {
        // Static and shared by every session; each PatchProxy call in this class reads it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // 读取但不保存
        extra.getBoolean("live.intent.extra.IS_PSEUDO_LIVING", false)

        // 仅处理来自通知栏的进入
        if (enterParams.fromNotification && durationMs != 0L) {
            // Example: entering from the notification with durationMs 3000 and startPosition 1200
            // leaves startPosition 0, while state stays INITIALIZED and cachedVideoId keeps the
            // lookup done with 1200.
            startPosition = 0
        }
    }

    /**
     * Takes back the screen orientation saved by the page ("live.SCREEN_ORIENTATION"); false when
     * there is no saved state to restore from.
     */
    fun restoreFromState(savedInstanceState: Bundle?): Boolean {
        // A bundle lacking the key also returns false and keeps the current orientation.
        if (savedInstanceState == null || !savedInstanceState.containsKey("live.SCREEN_ORIENTATION")) {
            return false
        }
        screenOrientation = savedInstanceState.getInt("live.SCREEN_ORIENTATION", screenOrientation)
        return true
    }

    class ErrorState {
        /**
         * Holds no value until something posts to it.
         */
        val retried = MutableLiveData<Boolean>()
    }
}
