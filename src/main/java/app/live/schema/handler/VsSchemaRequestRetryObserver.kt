/*
 * Observes a single stage-info response (LiveStageInfo) and routes the user into a live room, an
 * episode or a toast. A room with a positive id is entered with its multi-stream data and stream
 * key in extras. Failing that, a positive episode id is entered as the room id under feed type 16,
 * and a non-empty play-info JSON triggers a video preload first. The router gets the same
 * roomParams and extras objects this observer has just filled in. Each outcome logs a
 * "vs_schema_info_quest" event, taking the merge source and user id from the Ref holders as they
 * stand when the callback runs.
 */
package app.live.schema.handler

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.resolver.RoomParams
import app.live.stats.EventTracker
import app.playback.progress.api.VideoCacheService
import app.episode.model.LiveStageInfo
import app.core.ServiceLocator
import app.live.listeners.HostService
import app.live.room3.StreamUrlResolver
import live.util2.LiveUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class VsSchemaRequestRetryObserver(
    @JvmField val router: VsSchemaHandler,
    @JvmField val roomParams: RoomParams,
    @JvmField val extras: Bundle,
    @JvmField val hostContext: Context,
    @JvmField val mergeRef: Ref.ObjectRef<String>,
    @JvmField val enterMethod: String,
    @JvmField val userIdRef: Ref.LongRef
) : SingleObserver<Any> {

    override fun onError(e: Throwable) {
        // A supported PatchProxy result means a patch took the call, so the failure event is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 84762).isSupported) {
            return
        }
        // LiveUtils.addParams puts user_id and success "false" into the map before tracking.
        EventTracker.DEFAULT.track(
            "vs_schema_info_quest",
            hashMapOf(
                "enter_from_merge" to mergeRef.element,
                "enter_method" to enterMethod
            ).also { p ->
                LiveUtils.addParams(userIdRef.element, p, "user_id", "success", "false")
            }
        )
    }

    override fun onSuccess(response: Any) {
        val result = (response as LiveStageInfo)
        // The cast happens before the patch check, so a wrong response type fails here.
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 84763).isSupported) {
            return
        }
        // Stage code of the response, turned into the feed type of the room params
        val mergeStageType = when (result.episodeStage) {
            // Example: episodeStage 1 gives 14, 2 gives 15, 3 gives 16, and anything else gives 0.
            2 -> 15
            3 -> 16
            1 -> 14
            else -> 0
        }

        if ((result.room?.id ?: 0L) > 0L) {
            // In the room branch only 14 or 15 are written; stage 3 or an unknown stage leaves
            // feedType unchanged.
            if (mergeStageType == 15 || mergeStageType == 14) {
                roomParams.feedType = mergeStageType
            }
            val room = result.room
            extras.putString("live.intent.extra.PULL_STREAM_DATA", room.multiStreamData)
            extras.putString(
                "live.intent.extra.PULL_DEFAULT_RESOLUTION",
                StreamUrlResolver.getRoomStreamKey(room)
            )
            // Written last, once the stream extras are stored for enterRoom.
            roomParams.roomId = room.roomId
            router.enterRoom(hostContext, roomParams, extras)
        } else if ((result.episode?.id ?: 0L) > 0L) {
            val videoModel = result.episode?.video?.playInfo?.json
            extras.putLong(
                "live.intent.extra.EXTRA_ROOM_REQUEST_END_TIME",
                System.currentTimeMillis()
            )
            // An empty or null JSON skips the VIDEO_MODEL extra, the preload and the ignore flag,
            // but the end time above is still recorded.
            if (!TextUtils.isEmpty(videoModel)) {
                extras.putString("live.intent.extra.VIDEO_MODEL", videoModel)
                val videoCacheService = ServiceLocator.getService(VideoCacheService::class.java)
                videoCacheService.preloadVideo(result.episode?.id ?: 0L, extras)
                extras.putBoolean("live.intent.extra.EXTRA_VS_PRELOAD_IGNORED", true)
            }
            roomParams.roomId = result.episode.id
            roomParams.feedType = 16
            router.enterRoom(hostContext, roomParams, extras)
        } else {
            // Neither id is positive: the stopped title is shown as a centered toast instead of
            // entering a room.
            val title = (GarviNiaSDKContext.getHostService() as HostService).getHostContext().context()
                .getString(R.string.garvinia_live_vs_notification_title_stopped)
            (GarviNiaSDKContext.getHostService() as HostService)
                .hostApp().centerToast(hostContext, title, 1)
        }
        // Logged after every success branch, so the toast case reports room_id 0 and episode_id 0
        // with success "true".
        EventTracker.DEFAULT.track(
            "vs_schema_info_quest",
            hashMapOf(
                "enter_from_merge" to mergeRef.element,
                "enter_method" to enterMethod
            ).also { p ->
                p["user_id"] = userIdRef.element.toString()
                p["episode_id"] = (result.episode?.id ?: 0L).toString()
                LiveUtils.addParams(result.room?.id ?: 0L, p, "room_id", "success", "true")
            }
        )
    }

    override fun onSubscribe(d: Disposable) {
        PatchProxy.proxy(arrayOf<Any?>(d), this, changeQuickRedirect, false, 84764)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
