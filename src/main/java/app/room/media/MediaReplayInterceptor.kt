/*
 * Turns the end of a live media room into a replay instead of closing it. onEndRoomIntercept picks
 * out live-ended media rooms and sends them to checkMediaRoom. That method does one of two things.
 * It may pass the decision to the replay service's checkReplay with a ReplayCheckCallback. When
 * the optimize setting is 1, it instead stops the live player itself and starts the replay in the
 * fragment's container. The other paths call chain.proceed(). session.replayStarted is shared
 * state that lets the takeover begin at most once per session.
 */
package app.room.media

import android.view.ViewGroup
import com.bytedance.android.live.media.api.IMediaReplayService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.media.model.MediaInfo
import app.core.ServiceLocator
import app.live.stats.RoomParamsReporter
import app.player.api.PlayerManager
import app.events.EventBus
import live.util2.LiveUtils
import live.player.interceptor.EndRoomInterceptor
import live.room.enter.RoomSession
import g.a.a.n.a.lifecycle.LifecycleInfo

class MediaReplayInterceptor(val session: RoomSession) : EndRoomInterceptor, LifecycleInfo {
    override fun getPageName(): String = "a100.b9000.a2100"
    var replaySource = ""

    override fun getArgs(): Map<String, Any>? = null

    override fun getExtras(): Map<String, Any?>? = null

    override fun isSilent(): Boolean = super<EndRoomInterceptor>.isSilent()

    override fun onEndRoomIntercept(chain: EndRoomInterceptor.EndRoomResult) {
        // Any other end reason, a null room or a non-media room lets the chain continue unchanged.
        if (chain.getEndReason() is EndReason.LIVE_END && session.room?.isMediaRoom == true) {
            checkMediaRoom(chain)
        } else {
            chain.proceed()
        }
    }

    private fun checkMediaRoom(chain: EndRoomInterceptor.EndRoomResult) {
        val extraData = chain.getParams()
        val endLiveSource = extraData?.get("key_live_end_source")
        // If no replay service is registered, the room end is not intercepted.
        val mediaReplayService = ServiceLocator.getService(IMediaReplayService::class.java) ?: return chain.proceed()
        // Logs endMedia 2 when a replay already began and 3 when there is no fragment.
        if (session.replayStarted || session.fragmentProvider() == null) {
            session.logService?.logCore(
                this, "media replay ending",
                extra = mapOf("endMedia" to if (session.replayStarted) 2 else 3)
            )
            return chain.proceed()
        }
        // This is set before the later checks, so a second LIVE_END proceeds even if this attempt
        // bails out below.
        session.replayStarted = true
        val mediaReplayOptimize = LiveConfigSettingKeys.LIVE_MEDIA_REPLAY_OPTIMIZE.value
        // Any value other than 1, including unset, hands the chain to checkReplay through the
        // callback, and this method returns without proceeding.
        if (mediaReplayOptimize == null || mediaReplayOptimize != 1 || session.room == null) {
            mediaReplayService.checkReplay(
                session.roomId,
                session.fragmentProvider()!!,
                ReplayCheckCallback(this, chain, mediaReplayService)
            )
            return
        }

        if (session.room?.isMediaRoom != true || session.room?.isReplay != true) {
            return chain.proceed()
        }

        (session.getPlayerClient()?.getVideoSize() ?: Pair(0, 0)).let {
            var height = it.component2()
            // Height is raised from 0 to 1 so the ratio at the replay call never divides by zero.
            // With no player client, Pair(0, 0) gives 0 / 1 = 0f.
            if (height == 0) height = 1
            // stop current player
            PlayerManager.getOrCreatePlayerContext(session.roomId, session.pseudoLiving)
                .stop(true)
            if (session.dataCenter?.get("data_is_portrait", true) ?: true) { //竖屏
            } else { //横屏
                session.liveDataHub?.hideInteraction?.setValue(true)
                RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", "live end cause to hide interaction; id" + session.roomId)
                LiveUtils.postRoomResult(1, EventBus.getInstance())
            }
            // Title is always blank, so the log below always records 6.
            val mediaInfo = MediaInfo().apply {
                title = ""
                subtitle = session.room?.replayInfo?.replayUrl
                imageUrl = session.room?.replayInfo?.contentUniqId
            }
            // If the container view or data center is missing, nothing replays and the chain
            // proceeds.
            val replayContainer = session.fragmentProvider()?.view?.findViewById<ViewGroup>(R.id.media_replay_container)
                ?: return chain.proceed()
            val dataCenter = session.dataCenter ?: return chain.proceed()
            session.logService?.logCore(
                this, "media replay ending",
                extra = mapOf("endMedia" to if (mediaInfo.title.isNullOrBlank()) 6 else 5)
            )
            // The aspect ratio is width over height, so 1920x1080 gives about 1.78.
            mediaReplayService.startReplay(
                replayContainer,
                it.component1().toFloat() / height,
                dataCenter,
                mediaInfo,
                session.replaySource
            )
        }
    }
}
