package live.room.enter

import app.live.room.interaction.BlackScreenGuard
import app.audio.focus.RoomByIdFetcher
import app.audio.focus.EnterRoomRequest
import app.audio.focus.ReleasableResource
import app.audio.focus.UserRoomFetcher
import app.live.sdk.impl.chatroom.end.RoomArgs
import live.sdk.core.impl.chatroom.enter.EnterSession
import live.sdk.core.impl.chatroom.result.RoomEnterResult
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import app.player.api.PlayerEventHub
import base.player.core.PreviewCacheEntry
import base.player.core.PreviewUrlCache
import app.player.api.PlayerManager.getOrCreatePlayerContext
import app.core.ServiceManager
import app.live.message.Md5Hex
import app.live.feature.LiveFeatureFlags
import live.room.enter.LiveRoomMetrics
import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.room.ping.RoomLogger
import app.live.room.config.LiveRoomConfig
import app.live.room.getPullOriginStreamUrl
import app.live.room.getPullStreamData
import live.room.player.PlayerBinder
import live.room.player.PlayerLayoutBinder
import android.view.SurfaceHolder
import app.ui.util.ActivityTransmission
import model.ResolutionHelper
import app.live.trace.EnterResult
import live.room.core.PreviewScene
import app.live.room.callback.RoomStatus
import app.live.model3.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrlExtra

import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.chatroom.AutoPageChangeManager
import com.bytedance.android.livesdk.chatroom.room.apm.RoomEnterExtensionMonitor
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrl
import com.bytedance.android.livesdkapi.room.core.IRoomLogService
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData

class RoomSession
private constructor(
    val context: Context,
    private val previewProvider: () -> InteractionViewModel,
    var roomId: Long,
    var ownerId: Long,
    internal var isPreviewMode: Boolean,
    internal var isSmoothEnter: Boolean,
    var dataCenter: DataCenter?,
    var lifecycleOwner: LifecycleOwner?,
    var arguments: Bundle,
    internal var previewRoomId: Long,
    var shareUrl: String,
    var logTag: String,
    var logTagPrefix: String,
    var enterMonitor: RoomEnterExtensionMonitor?,
    internal var enterSource: String,
    internal var pageName: String?,
) {
    class Builder {
        var roomId: Long = 0
        var ownerId: Long = 0
        var isPreviewMode: Boolean = false
        var isSmoothEnter: Boolean = false
        var dataCenter: DataCenter? = null
        private var lifecycleOwner: LifecycleOwner? = null
        /**
         * Taken from the host service when the Builder is created, unless setContext replaces it.
         */
        private var context: Context = ServiceManager.getService(IHostContext::class.java).context()
        /**
         * The default provider makes a new InteractionViewModel on each call.
         */
        private var provider: () -> InteractionViewModel = { InteractionViewModel() }
        private var bundle: Bundle = Bundle()
        var previewRoomId: Long = 0
        var shareUrl: String = ""
        var logTag: String = ""
        var logTagPrefix: String = ""

        var enterMonitor: RoomEnterExtensionMonitor? = null
        var enterSource: String = ""
        var pageName: String? = ""

        /**
         * The linked user and joint anchor the room was opened for. The session's [EnterParams] reads
         * the same two keys from the bundle; the log session id is handed to the session.
         */
        @JvmField
        var linkUserId: String = ""

        @JvmField
        var jointAnchorId: String = ""

        @JvmField
        var aLogSession: String? = null

        private var fragment: Fragment? = null

        /** The fragment that shows the room: it owns the session's lifecycle and is what [fragmentProvider] hands out. */
        fun setFragment(fragment: Fragment) = apply {
            this.fragment = fragment
            this.lifecycleOwner = fragment
        }

        fun setContext(context: Context) = apply { this.context = context }

        fun setBundle(bundle: Bundle) = apply { this.bundle = bundle }

        fun setProvider(provider: () -> InteractionViewModel) = apply { this.provider = provider }

        /**
         * Build a new [RoomSession] instance using all the parameters
         * set in this Builder instance.
         * @return the newly created [RoomSession]
         */
        fun build(): RoomSession {
            val isPseudoLiving: Boolean
            val needSetStopFlag: Boolean
            val isPreviewStreamUrl: Boolean
            val scene: PreviewScene
            // Preview preparation runs only for a known room with a share URL; a session built by
            // owner id alone prepares nothing here.
            if (roomId > 0) {
                // Preview mode never plays as pseudo-living, whatever the bundle says.
                isPseudoLiving =
                    if (isPreviewMode) {
                        false
                    } else {
                        bundle.getBoolean("live.intent.extra.IS_PSEUDO_LIVING", false)
                    }
                needSetStopFlag =
                    bundle.getBoolean("live_player_stop_barrier", false)
                isPreviewStreamUrl =
                    !bundle.getString("live.intent.extra.PULL_SHARE_URL").isNullOrBlank()
                scene =
                    if (bundle.getBoolean("live_from_profile_preview", false)) {
                        PreviewScene.PROFILE_PREVIEW
                    } else {
                        PreviewScene.PREVIEW
                    }
                if (isPreviewStreamUrl) {
                    // The player context is created here before the session exists, so later
                    // lookups by the same room id find it already prepared for preview.
                    getOrCreatePlayerContext(roomId, isPseudoLiving)
                        .preparePreview(isPseudoLiving, needSetStopFlag, scene)
                }
            }
            return RoomSession(
                context,
                provider,
                roomId,
                ownerId,
                isPreviewMode,
                isSmoothEnter,
                dataCenter,
                lifecycleOwner,
                bundle,
                previewRoomId,
                shareUrl,
                logTag,
                logTagPrefix,
                enterMonitor,
                enterSource,
                pageName
            ).also { session ->
                session.aLogSession = aLogSession
                fragment?.let { owner -> session.fragmentProvider = { owner } }
            }
        }

        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder {
            this.lifecycleOwner = lifecycleOwner
            return this
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    // A session with neither id has nothing to enter yet and starts IDLE.
    var enterState: RoomStatus =
        if (roomId == 0L && ownerId == 0L) RoomStatus.IDLE else RoomStatus.INITIALIZED

    val tag = ""

    var enterParams: EnterParams = EnterParams(arguments)

    var pseudoLiving: Boolean =
        if (isPreviewMode) {
            false
        } else {
            arguments.getBoolean("live.intent.extra.IS_PSEUDO_LIVING", false)
        }

    // Runs after enterParams and pseudoLiving are initialized, since Kotlin runs initializers in
    // declaration order. Entering by user id drops any room id so the room is resolved from the
    // owner.
    init {
        if (enterParams.enterByUserId && ownerId != 0L) {
            roomId = 0L
        }
        if (isPreviewMode) {
            pseudoLiving = false
        }
    }

    internal var observer: RoomSessionObserver = RoomSessionObserver(this)

    internal var streamUrl: StreamUrl? = arguments.getPullOriginStreamUrl()

    init {
        // The player context is keyed by the preview room when one is given.
        getOrCreatePlayerContext(if (previewRoomId == 0L) roomId else previewRoomId, pseudoLiving)
            .setSmoothEnter(isSmoothEnter)
    }

    var liveDataHub: RoomLiveDataHub?

    val controller: LiveRoomMetrics

    // The controller and liveDataHub share one data hub instance.
    init {
        val dataHub = RoomLiveDataHub()
        liveDataHub = dataHub
        controller = LiveRoomMetrics(this, dataHub)
    }

    val logService: IRoomLogService = RoomLogger.Builder()
        .setTag(logTag)
        .setTagPrefix(logTagPrefix)
        .build()

    var replayStarted: Boolean = false

    var replaySource: String = ""

    var backgroundUrls: List<String> =
        arguments.getStringArrayList("live.intent.extra.BG_URLS") ?: emptyList()

    // Without a passed orientation the room keeps 0 (landscape), which startRoom applies to the page.
    var orientation: Int =
        arguments.getInt("live.intent.extra.SCREEN_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

    init {
        LiveFeatureFlags.ensureInit()
    }

    var defaultQuality: String = ""

    var lowestQuality: String = ""

    /** The quality name the session plays now; a switch from the quality panel sets it, beside qualityChanged. */
    var currentQuality: String = ""

    internal var forceSmoothLeave: Boolean =
        arguments.getBoolean("live_req_force_smooth_leave", false)

    internal var isPreviewSmooth: Boolean =
        arguments.getBoolean("enter_preview_smooth", false)

    internal var smoothCoverHeight: Int =
        arguments.getInt("enter_preview_smooth_cover_height", 0)

    internal var smoothCoverWidth: Int =
        arguments.getInt("enter_preview_smooth_cover_width", 0)

    internal var smoothWithBackground: Boolean =
        arguments.getBoolean("enter_preview_smooth_with_background", false)

    internal var hasPullStreamData: Boolean = !arguments.getPullStreamData().isNullOrBlank()

    internal var pullShareUrl: String? = arguments.getString("live.intent.extra.PULL_SHARE_URL")

    var pullStreamUrl: String? = arguments.getString("live.intent.extra.PULL_STREAM_URL")

    var pullSdkParams: String? = arguments.getString("live.intent.extra.PULL_SDK_PARAMS")

    internal var multiStreamData: String? = arguments.getPullStreamData()

    // Falls back to "origin" only when the key is absent.
    internal var defaultResolution: String? =
        arguments.getString("live.intent.extra.PULL_DEFAULT_RESOLUTION", "origin")

    val srEnabled: Boolean = arguments.getBoolean("live.intent.extra.EXTRA_STREAM_SR_ENABLED", false)

    val srAntiAlias: Boolean = arguments.getBoolean("live.intent.extra.EXTRA_STREAM_SR_ANTI_ALIAS", false)

    val srStrength: Int = arguments.getInt("live.intent.extra.EXTRA_STREAM_SR_STRENGTH", 0)

    internal var streamSrConfig: StreamUrlExtra.StreamUrlExtraSrConfig? =
        StreamUrlExtra.StreamUrlExtraSrConfig(srEnabled, srAntiAlias, srStrength)

    // A missing stream type is read as 0 before mapping to a mode.
    var streamType: LiveMode? =
        LiveMode.valueOf(arguments.getInt("live.intent.extra.STREAM_TYPE", 0))

    var fragmentProvider: () -> Fragment = { Fragment() }

    val isFromExploreCard: Boolean =
        arguments.getBoolean("extra_live_enter_from_explore_card", false)

    val radioBackgroundOptimize: Boolean = LiveSettingKeys.LIVE_RADIO_BACKGROUND_OPTIMIZE.value

    internal var hasMultipleQualities: Boolean = false

    // Calls the provider on each access; with the default provider every read returns a new
    // InteractionViewModel.
    internal val roomProvider: InteractionViewModel
        get() = previewProvider()

    // A null room resets both ids to 0 and clears the stream fields to empty values, with VIDEO as
    // the stream type.
    fun updateRoom(room: Room?) {
        newRoom = room
        roomId = room?.id ?: 0L
        ownerId = room?.owner?.id ?: 0L

        var playRoom: Room? = newRoom
        // A VS room with a selected camera plays that camera's stream.
        if (playRoom != null && playRoom.isMergeValvoDor && enterParams.calraVexInfo.cameraId > 0L) {
            val cameraInfo = newRoom?.episodeExtra?.cameraInfos?.firstOrNull {
                it.cameraId == enterParams.calraVexInfo.cameraId
            }
            if (cameraInfo != null) {
                val cameraStreamUrl = cameraInfo.streamUrl
                if (cameraStreamUrl != null) {
                    // Only the camera's stream URL and the main room's layout are carried over;
                    // the other stream fields below are read from this new Room.
                    val reviewRoom = Room()
                    reviewRoom.streamUrl = cameraStreamUrl
                    reviewRoom.roomLayout = newRoom?.roomLayout ?: 0L
                    playRoom = reviewRoom
                } else {
                    // 没获取到 streamUrl，不能进入规划的 camera，直接播放主流
                    enterParams.calraVexInfo.cameraId = 0L
                }
            } else {
                // The chosen camera is not listed for this room, so the id is cleared and later
                // updates play the main stream.
                enterParams.calraVexInfo.cameraId = 0L
            }
        }

        pullStreamUrl = playRoom?.buildPullUrl() ?: ""
        pullSdkParams = playRoom?.getSdkParams(null) ?: ""
        multiStreamData = playRoom?.multiStreamData ?: ""
        defaultResolution = playRoom?.let { ResolutionHelper.getDefaultResolution(it) } ?: ""
        streamType = playRoom?.streamType ?: LiveMode.VIDEO
        streamUrl = playRoom?.streamUrl
        streamSrConfig = playRoom?.streamUrl?.streamUrlExtra?.srConfig
        if (playRoom != null) {
            // Background URLs come from the owner's avatar and replace the current list only when
            // that list is not empty.
            room?.owner?.avatarThumb?.urls?.let { urls ->
                val nonEmptyUrls = if (urls.isNotEmpty()) urls else null
                if (nonEmptyUrls != null) {
                    backgroundUrls = nonEmptyUrls
                }
            }
            // Multi-stream rooms describe qualities through qualityList and the multi-stream
            // names; others use qualities and the plain default and lowest names. More than one
            // entry counts as multiple qualities.
            if (playRoom.multiStreamData != null) {
                val originUrl = playRoom.streamUrl
                if (originUrl != null) {
                    hasMultipleQualities = originUrl.qualityList.size > 1
                    defaultQuality = originUrl.multiStreamDefaultQualityName ?: ""
                    lowestQuality = originUrl.multiStreamLowestQualityName ?: ""
                }
            } else {
                val originUrl = playRoom.streamUrl
                if (originUrl != null) {
                    hasMultipleQualities = originUrl.qualities.size > 1
                    defaultQuality = originUrl.defaultQuality ?: ""
                    lowestQuality = originUrl.lowestQuality ?: ""
                }
            }
            // The cache is keyed by the MD5 of the share URL, while the version comes from the
            // room's own stream data, not from a camera stream chosen above. On first sight an
            // entry is stored unchanged and the result stays false. After that, a differing
            // version marks the entry changed, and the flag then sticks: versions 3, 3, 4, 4 give
            // false, false, true, true.
            val cacheKey = pullShareUrl
            var changed = false
            if (cacheKey != null) {
                if (PreviewUrlCache.enabled.value && room != null) {
                    val v = room.streamUrl?.liveCoreSDKData?.pullData?.version
                    if (v != null) {
                        val previewStreamUrlMd5 = Md5Hex.md5Hex(cacheKey.toByteArray())
                        val entry = PreviewUrlCache.entries[previewStreamUrlMd5]
                        if (entry == null) {
                            PreviewUrlCache.entries[previewStreamUrlMd5] = PreviewCacheEntry(false, v)
                        } else if (!entry.changed) {
                            entry.changed = v != entry.version
                            entry.version = v
                        }
                        if (entry != null) {
                            changed = entry.changed
                        }
                    }
                }
            }
            // Reset to false on every update with a playable room unless the cache reports a
            // change.
            previewStreamChanged = changed
        }
    }

    // Only a session that has no room and no owner yet takes ids from a bundle; it returns true
    // and replaces arguments. Fields read from arguments at construction keep their earlier
    // values.
    fun updateFromBundle(bundle: Bundle?): Boolean {
        return if ((roomId <= 0 && ownerId <= 0) && bundle != null) {
            // Enter and log extras are applied to the data center only when the bundle carries a
            // room id.
            if (bundle.containsKey("live.intent.extra.ROOM_ID")) {
                roomId = bundle.getLong("live.intent.extra.ROOM_ID", 0)
                ActivityTransmission.applyEnterExtras(dataCenter, bundle)
                ActivityTransmission.applyLogExtras(dataCenter, bundle)
            }
            if (bundle.containsKey("live.intent.extra.USER_ID")) {
                ownerId = bundle.getLong("live.intent.extra.USER_ID", 0)
            }
            if (bundle.containsKey("enter_from_user_id")) {
                enterParams.enterFromUserId = bundle.getLong("enter_from_user_id", 0L)
            }
            if (bundle.containsKey("live.SCREEN_ORIENTATION")) {
                orientation = bundle.getInt("live.SCREEN_ORIENTATION")
            }
            this.arguments = bundle
            true
        } else {
            false
        }
    }

    fun getViewerCount(): Int {
        // Gives 0 when there is no hub or no viewer info yet.
        return liveDataHub?.viewerInfo?.value?.viewerCount
            ?: 0
    }

    // Looked up by roomId alone, without the pseudo-living flag that getPlayerClient passes.
    val isPlayerPrepared: Boolean
        get() = getOrCreatePlayerContext(roomId).isPrepared()
    ///////////////////////
    // Player lifecycle
    ///////////////////////

    fun getPlayerClient(): ILivePlayerClient? {
        return getOrCreatePlayerContext(roomId, pseudoLiving).playerClient
    }

    fun roomContext(): LiveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter, roomId) ?: LiveRoomViewModel()

    fun getEventHub(): PlayerEventHub? {
        return (getPlayerClient()?.getEventHub() as? PlayerEventHub)
    }

    fun setCurrentRoom(room: Room?) {
        if (room !== this.room) {
            lastRoom = this.room
        }
        this.room = room
        // A null room leaves the current stream type as it was.
        room?.let {
            streamType = it.streamType
        }
    }

    var isMuted: Boolean = false

    var room: Room? = null

    internal var lastRoom: Room? = null

    internal var newRoom: Room? = null

    internal var isSwitching: Boolean = false

    internal var isPaused: Boolean = false

    internal var isStarted: Boolean = false

    internal var isVisible: Boolean = false

    internal var isBackground: Boolean = false

    internal var isRetrying: Boolean = false

    internal var retryCount: Int = 0

    internal var errorCode: Int = 0

    internal var isLive: Boolean = false

    internal var isFromPreview: Boolean = false

    internal var isReleased: Boolean = false

    internal var isFirstFrameShown: Boolean = false

    var isLandscape: Boolean = false

    internal var isPlaying: Boolean = false

    internal var isFinishing: Boolean = false

    var isValvoDor: Boolean = false

    var isVsFirstShow: Boolean = false

    var isLiveDetail: Boolean = false

    internal var mainSurface: SurfaceHolder? = null

    internal var previewSurface: SurfaceHolder? = null

    internal var surfaceCallback: SurfaceHolder.Callback? = null

    internal var playerBinder: PlayerBinder? = null

    var layoutBinder: PlayerLayoutBinder? = null

    internal var previewBinder: PlayerBinder? = null

    internal var backupBinder: PlayerBinder? = null

    var autoPageChangeManager: AutoPageChangeManager? = null

    internal var previewInfo: LiveRoomConfig? = null

    internal var enterResult: EnterResult? = null

    internal var previewStreamChanged: Boolean = false

    internal var playerConfig: Boolean = false

    internal var releasableResource: RoomByIdFetcher? = null

    /** Commands and states of the VS (episode) player widget: what the room asks it to do, and what it reports back. */
    val liveState = LiveState()

    class LiveState {
        val playerReady = MutableLiveData<Boolean>()
        val interactionShown = MutableLiveData<Boolean>()
        val videoPositionUpdated = NextLiveData<Boolean>()
        val orientationSwitchSkipped = NextLiveData<Boolean>()
        val animationCompleted = NextLiveData<Boolean>()
        val switchQuality = NextLiveData<live.sdk.room.event.SwitchQualityEvent>()
        val pauseStream = NextLiveData<Boolean>()
        val resumeStream = NextLiveData<Boolean>()
        val stopRoom = NextLiveData<Boolean>()
        val streamUrl = NextLiveData<live.sdk.room.event.StreamUrlEvent>()
        val hideBackground = NextLiveData<String>()
        val showBackground = NextLiveData<String>()
    }

    /** How many times the VS player widget resized the video since its last reset. */
    var resizeCount: Int = 0

    /** A VS quality switch that completed while a further resolution is still to be applied; only the chosen label is stored then. */
    var resolutionPending: Boolean = false

    /** The VS player shows no low-quality tip on stalls for this session. */
    var qualityTipSuppressed: Boolean = false

    val roomState = RoomState()

    class RoomState {
        val renderBlocked = MutableLiveData<Boolean>()
        val blockLoading = MutableLiveData<Boolean>()
        val pausedState = MutableLiveData<Boolean>()
        val livingDialogState = MutableLiveData<String>()
        val finishedFlag = MutableLiveData<Boolean>()
        val loadingFlag = MutableLiveData<Boolean>()
        val enterFailedFlag = MutableLiveData<Boolean>()
        val profileTarget = MutableLiveData<Long>()
        val playingState = NextLiveData<Boolean>()
        val loadingVisible = NextLiveData<Boolean>()
        val playbackStarted = NextLiveData<Boolean>()
        val readyToPlay = NextLiveData<Boolean>()
        val prePulled = MutableLiveData<Boolean>()
        val startPull = MutableLiveData<Boolean>()
        val previewPull = MutableLiveData<Boolean>()
        val liveEnd = MutableLiveData<Boolean>()
        val enterFlag = MutableLiveData<Boolean>()
        val enterFlagLive = MutableLiveData<Boolean>()
        val currentRoom = MutableLiveData<Room?>()
    }

    /** Player-widget events: reset, start requested, resumed, first render and scene card hidden. */
    val events = PlayerEvents()

    class PlayerEvents {
        val playerReset = MutableLiveData<Boolean>()
        val playerStartRequested = MutableLiveData<Boolean>()
        val resumed = MutableLiveData<Boolean>()
        val rendered = MutableLiveData<Boolean>()
        /** True when the scene card over the room is hidden; the cast-screen loading overlay shows then. */
        val hideSceneCardEvent = MutableLiveData<Boolean>()
    }

    /** Events the player widget observes for its own state. */
    val playerState = PlayerState()

    class PlayerState {
        val playerConfig = NextLiveData<Boolean>()
        val illegalStatus = NextLiveData<Boolean>()
        val enterRoomEvent = NextLiveData<Boolean>()
        val refreshEvent = NextLiveData<Boolean>()
        val replayEvent = NextLiveData<Boolean>()
        val firstFrameEvent = NextLiveData<Boolean>()
        val widgetEvent = NextLiveData<Boolean>()
        val roomChangeEvent = NextLiveData<Room?>()
        /** Whether the room pager is being scrolled; the play page sets it. */
        val scrolling = NextLiveData<Boolean>()
        /** A flag of the player's state; LivePlaybackObserver clears it (false) when it saves the show progress. */
        val stateFlag = NextLiveData<Boolean>()
        /** Whether a quality switch of the player is loading; the switch-failure observers of both player widgets clear it. */
        val switchLoading = NextLiveData<Boolean>()
    }

    /** Room type and entrance category of the current room, as the player widget reads them. */
    val info = PlayerRoomInfo()

    class PlayerRoomInfo {
        var liveType: String = ""
        var category: String = ""
    }

    /** Player monitors of this session. */
    val monitors = PlayerMonitors()

    class PlayerMonitors {
        val playerMonitor = PlayerMonitor()
    }

    /** Records when the paid floating layer over the player was removed. */
    class PlayerMonitor {
        var floatLayerRemovedAt: Long = 0L

        fun markFloatLayerRemoved() {
            floatLayerRemovedAt = android.os.SystemClock.elapsedRealtime()
        }
    }

    // Player-widget state
    var isStoppedInBackground: Boolean = false
    var isPullShareStarted: Boolean = false
    var playbackLocked: Boolean = false
    var skipStatusCheck: Boolean = false
    var skipResize: Boolean = false
    var keepRatio: Boolean = false
    var checkSameRoom: Boolean = false
    var targetRoomKey: String? = null
    var currentRoomKey: String? = null
    var isIllegalStatus: Boolean = false
    var forceVideoRender: Boolean = false
    var topMargin: Int = 0
    var streamTop: Int = 0
    var streamBottom: Int = 0
    var hasCropRatio: Boolean = false
    var isTopAligned: Boolean = false
    var isAnchor: Boolean = false
    var backgroundLoaded: Boolean = false
    var noBlurBackground: Boolean = false
    var isClosed: Boolean = false
    var isPlayerHidden: Boolean = false
    var paidTipType: Int = 0
    var isSquare: Boolean = false
    var isRotated: Boolean = false
    var bgInitSucceed: Boolean = false
    var skipRadioCover: Boolean = false
    var orientationLocked: Boolean = false
    var autoStartWhenResume: Boolean = false
    var keepMuted: Boolean = false
    var playerVersion: Int? = null
    var isVideoPortrait: Boolean = false

    /** The room whose player context this session holds: the preview room when one is given, else the room. */
    val playerRoomId: Long
        get() = if (previewRoomId == 0L) roomId else previewRoomId

    // A session with neither id has no room to play.
    fun isRoomEmpty(): Boolean = roomId == 0L && ownerId == 0L

    /** The live of this session has finished. */
    val isEnded: Boolean
        get() = enterState == RoomStatus.LIVE_FINISHED

    /** The play fragment's black-screen watch over this room's player, set when the player is bound. */
    @JvmField
    var blackScreenGuard: BlackScreenGuard? = null

    /** The log session the room was opened with, set from the builder. */
    var aLogSession: String? = null

    /** Flags the play fragment keeps on the session: stalled, ending the live, player stopped, in a multi-link or equal-talk layout, quality switched by the user. */
    @JvmField
    var buffering: Boolean = false

    @JvmField
    var endingLive: Boolean = false

    @JvmField
    var playStopped: Boolean = false

    /** Whether the interaction start still waits for the room; cleared when it starts and when the room is left. */
    @JvmField
    var pendingStart: Boolean = false

    /** The room's end state: the end info of its last leave (RoomInteractionObserver records the reason). */
    val stateHolder = StateHolder()

    class StateHolder {
        val endInfo = live.room.core.EndRoomInfo(0)
    }

    @JvmField
    var inMultiLink: Boolean = false

    @JvmField
    var inEqualTalk: Boolean = false

    @JvmField
    var qualityChanged: Boolean = false

    /** Preloading and pre-pulling for this session; the play fragment switches them off when the player optimizer or several players are in use. */
    @JvmField
    var preloadEnabled: Boolean = true

    @JvmField
    var prePullEnabled: Boolean = true

    @JvmField
    var enablePreload: Boolean = true

    /** The preload made for this room before its page was entered; set by the page, null if none. */
    @JvmField
    var preloadRequest: app.live.sdk.feature.chatroom.enter.PreloadRequest? = null

    var preEnterRequest: EnterRoomRequest? = null

    var preEnterCallback: EnterRoomRequest.EnterRoomCallback? = null

    var enterRequest: EnterRoomRequest? = null

    var enterRequestBackup: EnterRoomRequest? = null

    var enterRequestParams: EnterParams? = null

    /** The arguments the room was entered with: the enter request's answer (room and enter extra), null before it came. */
    val roomArgs: RoomArgs?
        get() = enterRequest?.result?.let { RoomArgs(it) }

    /** This enter of the room with its result (the enter extra the server sent), null before the answer came. */
    val enterSession: EnterSession?
        get() = enterRequest?.result?.let { data ->
            EnterSession().apply { enterResult = RoomEnterResult().apply { enterRoomExtra = data.enterRoomExtra } }
        }

    /** Whether this room's player is shared with other rooms (several pages play through one client). */
    fun isMultiRoom(): Boolean = isSharePlayer

    /** The config the stream was last started with (the pull-stream task sets it); the room flags a PK on its isError. */
    @JvmField
    var roomConfig: live.room.core.LiveRoomConfig? = null

    /** An alternate stream chosen on a quality switch: its URL and SDK params, kept beside the primary pull URL and params. */
    @JvmField
    var alternateStreamUrl: String? = null

    @JvmField
    var alternateStreamParams: String? = null

    var prefetchFetcher: RoomByIdFetcher? = null

    var userRoomFetcher: UserRoomFetcher? = null

    var roomLivingDialog: Dialog? = null

    var ticketDialog: Dialog? = null

    var audioFocusResource: ReleasableResource? = null

    var micFocusResource: ReleasableResource? = null

    var cameraFocusResource: ReleasableResource? = null

    var busy: Boolean = false

    var mediaReplaying: Boolean = false

    var forceEnter: Boolean = false

    var isPkMode: Boolean = false

    var isSharePlayer: Boolean = false

    internal lateinit var helper: LiveRoomMetrics
}
