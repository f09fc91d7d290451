/*
 * Starts pulling the live stream for one room session and records how that attempt ended.
 * setParams checks performance flags, prepares the player client and pre-pull state, then calls
 * pullStream. pullStream picks one of two paths: a preview pull from the bare pullStreamUrl, or a
 * full pull from multiStreamData or pullShareUrl. startPull guards against repeated or invalid
 * pulls, builds a LiveRoomConfig, hands it to the player client and stores it on the session.
 * resultStatus and useNewStreamData carry the outcome to getArgs, which reports them with session
 * fields.
 */
package app.live.pullstream

import android.app.Activity
import android.text.TextUtils
import app.player.api.PlayerManager
import app.core.ServiceManager
import app.live.sdk.base.util.launch.SdkLaunchTracker
import app.logging.LogUtils
import app.prefs.LivePluginProperties
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import app.live.model3.LiveMode
import live.room.enter.RoomSession
import app.room.enter.RoomEndInterceptor
import app.live.resolution.AudienceResolution
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomConfig
import live.room.core.LiveTaskBase
import live.room.core.PreviewScene
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import java.util.HashMap

class PullStreamTask(val session: RoomSession): LiveTaskBase() {
    /**
     * Holds the reason a pull stopped early, or the caught error. Empty means no such stop was
     * recorded. It is reset on each setParams call that gets past the performance flags.
     */
    var resultStatus = ""
    val taskName = "pull_stream_task"
    override fun getPageName(): String = "a100.b8000.a300"

    /**
     * Becomes true in pullStream when multiStreamData or pullShareUrl is non-blank. It stays at
     * its earlier value if pullStream returns before that check.
     */
    var useNewStreamData = false

    override fun setParams(args: Map<String, Any?>) {
        // With either flag on, nothing is pulled or tracked. resultStatus also keeps its previous
        // value, because the reset comes after this return.
        if (PerformanceTestSettings.TEST_DISABLE_LIVE_PLAYER.value ||
            LiveConfigSettingKeys.LIVE_PERFORMANCE_HIDE_LIVE_PLAYER.value
        ) {
            return
        }
        // These calls are null-safe, so with no player client they are skipped and the pull logic
        // still runs.
        session.getPlayerClient()?.setStopBarrier(false)
        session.getPlayerClient()?.setUseScene(PreviewScene.INNER_DRAW)
        resultStatus = ""
        // A missing or non-Boolean argument falls back to false here, while
        // key_need_set_as_current_player defaults to true.
        val isPrePull = args["key_pre_pull"] as? Boolean ?: false
        val pullInBackground = args["key_pull_in_background"] as? Boolean ?: false
        // A pre-pull clears startPull so the repeat guard in startPull does not skip this pull. It
        // also mutes the player.
        if (isPrePull) {
            session.roomState.prePulled.setValue(true)
            session.roomState
                .startPull
                .setValue(false)
            session.getPlayerClient()?.mute()
        }

        val interactService: IInteractService = ServiceManager.getService(IInteractService::class.java)

        // When the audience link engine is on and link stream pulling is disabled, the task
        // returns before pulling and before launch tracking.
        if (interactService.isAudienceLinkEngineOn() && !LiveConfigSettingKeys.LINK_STREAM_PULL_ENABLE.value) {
            return
        }
        val needSetAsCurrentPlayer = args["key_need_set_as_current_player"] as? Boolean ?: true
        pullStream(pullInBackground, needSetAsCurrentPlayer)

        // Runs whatever pullStream did, including an early return or a caught exception.
        SdkLaunchTracker.trackLaunch()

    }

    private fun pullStream(pullInBackground: Boolean, needSetAsCurrentPlayer: Boolean) {
        // Stops before any stream data is inspected, so useNewStreamData keeps its earlier value.
        if (session.endingLive) {
            resultStatus = "media_room_ending"
            return
        }
        try {
            // Example: multiStreamData blank and pullShareUrl set gives the full path. Both blank
            // with pullStreamUrl set gives the preview path. All three blank pulls nothing and
            // leaves resultStatus empty.
            val hasStreamData = !session.multiStreamData.isNullOrBlank() ||
                    !session.pullShareUrl.isNullOrBlank()
            useNewStreamData = hasStreamData
            if (hasStreamData) {
                startPull(
                    false,
                    pullInBackground,
                    needSetAsCurrentPlayer
                )
            } else if (!session.pullStreamUrl.isNullOrBlank()) {
                startPull(
                    true,
                    pullInBackground,
                    needSetAsCurrentPlayer
                )
            }
        } catch (e: Exception) {
            // An exception thrown while pulling becomes a room-end request with code -1 and
            // PLAYER_ERROR. Its message is used as the tip, or empty when the message is null.
            taskGraph.execute(
                RoomEndInterceptor::class.java, mapOf(
                    "key_error" to
                        EndRoomInfo(-1).apply {
                            statusTip = e.message.orEmpty()
                            endReason = EndReason.PLAYER_ERROR
                        }
                )
            )
            resultStatus = "play_error_$e"
        }
    }

    fun startPull(
        preview: Boolean,
        pullInBackground: Boolean,
        needSetAsCurrentPlayer: Boolean
    ) {
        // Skips only a repeat pull for the main room. A non-zero previewRoomId or a changed
        // preview stream lets another pull through even after startPull is set.
        if (session.roomState.startPull.value == true && session.previewRoomId == 0L && !session.previewStreamChanged) {
            session.getPlayerClient()?.logger()?.logPlayerClient("startPull is true! ignore pull stream")
            resultStatus = "has_start_pull"
            return
        }
        // A context that is not an Activity skips the finishing check.
        val activity = session.context as? Activity
        if (activity != null && activity.isFinishing) {
            resultStatus = "activity_finishing"
            return
        }
        if (session.roomState.liveEnd.value == true) {
            resultStatus = "live_end"
            return
        }
        // previewRoomId wins when non-zero. For example, previewRoomId 0 and roomId 42 gives 42.
        var roomId = session.previewRoomId
        if (roomId == 0L) {
            roomId = session.roomId
        }
        // PlayerManager's current room and shadow are set before the stream call, and only when
        // the caller asks for it.
        if (needSetAsCurrentPlayer) {
            val shadow = session.pseudoLiving
            PlayerManager.currentRoomId = roomId
            PlayerManager.currentShadow = shadow
        }
        // The preview path passes the raw URL and stream data without choosing a resolution.
        if (preview) {
            session.roomState.previewPull.setValue(true)
            val builder: LiveRoomConfig.LiveRoomConfigBuilder = LiveRoomConfig.LiveRoomConfigBuilder().setStreamType(session.streamType ?: LiveMode.VIDEO)
            builder.background = pullInBackground
            val liveRoomConfig = builder.build()
            liveRoomConfig.streamUrl = session.pullStreamUrl
            liveRoomConfig.streamData = session.multiStreamData
            liveRoomConfig.isFullScreen = session.isLandscape
            liveRoomConfig.sdkParams = session.pullSdkParams
            liveRoomConfig.isError.setValue(session.isPkMode)
            liveRoomConfig.isLoading.setValue(session.orientation == 1)
            liveRoomConfig.isAutoPlay = session.isSharePlayer
            // A player that is not shared is also not auto-played, because isAutoPlay mirrors
            // isSharePlayer.
            if ((!session.isSharePlayer)) {
                liveRoomConfig.isVisible = false
            }

            session.getPlayerClient()?.stream(liveRoomConfig)

            // Stored only after stream returns. getArgs later reads its resolution and
            // isFullScreen.
            session.roomConfig = liveRoomConfig
            session.roomState.startPull.setValue(true)
        } else {
            // play live data
            val data: String = if (session.previewStreamChanged) {
                session.getPlayerClient()?.logger()?.logPlayerClient("stream version changed! ignore preview share stream url!")
                // After a version change only streamUrl is used, never the share url.
                session.multiStreamData ?: ""
            } else {
                // Example: multiStreamData " " and pullShareUrl null gives "". multiStreamData
                // blank and pullShareUrl "u" gives "u".
                session.multiStreamData?.takeUnless { it.isBlank() } ?: session.pullShareUrl ?: ""
            }
            val builder: LiveRoomConfig.LiveRoomConfigBuilder = LiveRoomConfig.LiveRoomConfigBuilder()
                .setData(data)
                .setResolution(resolveResolution())
                .setStreamType(session.streamType ?: LiveMode.VIDEO)
            builder.background = pullInBackground
            builder.isFullScreen = session.isLandscape
            val liveRoomConfig = builder
                .setEnterLiveSource(session.enterParams.enterLiveSource ?: "")
                .setEnterType(session.enterParams.enterType ?: "")
                .build()
            liveRoomConfig.isError.setValue(session.isPkMode)
            liveRoomConfig.isLoading.setValue(session.orientation == 1)
            liveRoomConfig.isAutoPlay = session.isSharePlayer
            if ((!session.isSharePlayer)) {
                liveRoomConfig.isVisible = false
            }
            // Passes the version-change flag to the player along with the data chosen above.
            liveRoomConfig.versionChanged = session.previewStreamChanged

            session.getPlayerClient()?.stream(liveRoomConfig)

            session.roomConfig = liveRoomConfig
            session.roomState.startPull.setValue(true)
        }
    }

    /**
     * Chooses a resolution key. VS rooms use the saved VS selection; other rooms use
     * AudienceResolution's default sdk key. If both come up empty, it falls back to
     * defaultResolution, and then to "".
     */
    private fun resolveResolution(): String {
        var resolution = ""
        val vsContext = VsPlayerContext.findByCenter(session.dataCenter)
        val isVs = vsContext != null &&
                (vsContext.isVSVideo.value || vsContext.isVSLive.value)
        if (isVs) {
            resolution = getVsResolution()
        } else {
            // A null sdk key leaves resolution as "".
            val sdkKey = AudienceResolution.instance.getDefaultSdkKey(session.streamUrl)
            if (sdkKey != null) {
                resolution = sdkKey
            }
            val roomViewModel = LiveRoomViewModel.getOrCreate(session.dataCenter)
            // Only with resolution sync enabled does the quality name matching the chosen sdk key
            // get recorded. If no quality matches, nothing is recorded.
            if (roomViewModel != null && roomViewModel.enableResolutionSync()) {
                // Remember the quality name that belongs to the chosen sdk key
                val quality = session.streamUrl?.qualityList?.firstOrNull { it.sdkKey == resolution }
                if (quality != null) {
                    val name: String = quality.name
                    AudienceResolution.setCurrentResolutionByRoom(name)
                }
            }
        }
        if (resolution.isEmpty()) {
            resolution = session.defaultResolution ?: ""
        }
        LogUtils.info(taskName, (if (isVs) "vs" else "normal_live") + " resolution : " + resolution)
        return resolution
    }

    /**
     * The stored VS selection is used only when streamUrl exists and vPassDefault is false. It is
     * mapped to a quality name, and the sdkKey comes from the pull options' quality list with that
     * name.
     */
    private fun getVsResolution(): String {
        var resolution = ""
        val previousSelectResolution = LivePluginProperties.LIVE_VS_SELECTED_RESOLUTION.value
        val streamUrl = session.streamUrl
        if (streamUrl != null && !streamUrl.vPassDefault) {
            val qualityName = AudienceResolution.getResolutionKey(true, previousSelectResolution)
            val sdkKey = session.streamUrl?.liveCoreSDKData?.pullData?.options?.qualityList
                ?.firstOrNull { it.name == qualityName }?.sdkKey
            if (sdkKey != null) {
                resolution = sdkKey
            }
        }
        // No match, or a null sdkKey, falls back to defaultResolution, and then to "".
        if (TextUtils.isEmpty(resolution)) {
            resolution = session.defaultResolution ?: ""
        }
        return resolution
    }

    /**
     * Before any successful startPull, roomConfig is null, so resolution_key is "" and mute is
     * false.
     */
    override fun getArgs(): MutableMap<String, Any> {
        val hashMap: HashMap<String, Any> = HashMap<String, Any>()
        hashMap["room_id"] = session.roomId
        hashMap["stream_type"] = session.streamType ?: LiveMode.VIDEO
        hashMap["use_new_stream_data"] = useNewStreamData
        hashMap["share_player"] = session.isSharePlayer
        hashMap["screen_orientation"] = session.orientation == 1
        hashMap["in_pk_mode"] = session.isPkMode
        hashMap["resolution_key"] = session.roomConfig?.resolution ?: ""
        hashMap["mute"] = session.roomConfig?.isFullScreen ?: false
        // error_status appears only when an early stop or error was recorded.
        if (!resultStatus.isNullOrEmpty()) {
            hashMap["error_status"] = resultStatus
        }
        return hashMap
    }

}
