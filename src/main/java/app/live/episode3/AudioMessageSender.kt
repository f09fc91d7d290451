/*
 * Sends a voice message for a room through RoomRetrofitApi, using the room id and audio duration
 * fixed at construction plus an optional flow time and episode set later. sendAudioMessage builds
 * the parameter map from whatever state is present at that moment and passes it with the h payload
 * to the service. It then applies RxTransformers' schedulers to the returned Observable.
 */
package app.live.episode3

import app.common.util.rx.RxTransformers
import app.live.chatroom.proto.ChatMessage
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.a.f0.e0.h
import io.reactivex.Observable

/**
 *@Description: 发送语音消息
 */
class AudioMessageSender(
    val roomId: Long,
    val audioDuration: Long
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both stay null until setFlowTimeAndEpisode runs, and null entries are left out of the
     * request parameters.
     */
    var flowTime: Long? = null
    var episodeInfo: EpisodeInfo? = null

    fun setFlowTimeAndEpisode(flowTime: Long, episodeInfo: EpisodeInfo) {
        if(PatchProxy.proxy(
                arrayOf<Any?>(flowTime, episodeInfo), this, changeQuickRedirect, false,
                69989
            ).isSupported
        )
        {
            return
        }
        // generated method end
        this.flowTime = flowTime
        this.episodeInfo = episodeInfo
    }

    /**
     * The parameter map is built at call time, so flowTime and episodeInfo must be set beforehand
     * to be included in this request.
     */
    fun sendAudioMessage(output: h): Observable<ApiResponse3<ChatMessage>> {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(output), this, changeQuickRedirect, false, 69991
        )
        if(proxy.isSupported)
        {
            return proxy.result as Observable<ApiResponse3<ChatMessage>>
        }
        // generated method end
        return NetworkManager.getInstance().getService(RoomRetrofitApi::class.java)
            .sendAudioMessage(
                targetParamsMap(),
                output
            ).compose(RxTransformers.applySchedulers())
    }

    private fun targetParamsMap(): HashMap<String, String?> {
        val proxy = PatchProxy.proxy(
            emptyArray<Any?>(),
            this,
            changeQuickRedirect,
            false,
            69990
        )
        if(proxy.isSupported)
        {
            return proxy.result as HashMap<String, String?>
        }
        // For example, roomId 12 and duration 3000 with nothing else set yield only room_id "12"
        // and audio_duration "3000". filterValues drops the null flow_time and episode_info_str
        // entries.
        return HashMap(mapOf(
            "room_id" to roomId.toString(),
            "audio_duration" to audioDuration.toString(),
            "flow_time" to flowTime?.toString(),
            "episode_info_str" to episodeInfo?.toJson()
        ).filterValues {
            it != null
        })
    }
}
