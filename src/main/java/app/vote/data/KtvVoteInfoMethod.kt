/*
 * Answers a bridge command with the room's current karaoke song, singer, remaining time and play
 * state as JSON. It reads the room info from IKtvService, fills a KtvVoteInfo model, and
 * serializes it with Gson. The same JSON string is put under "data" in the result and also sent to
 * RoomParamsReporter.
 */
package app.vote.data

import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.google.gson.annotations.SerializedName
import app.core.ServiceLocator
import app.live.stats.RoomParamsReporter
import app.live.ui.CountdownState
import app.live.vote.di.singer
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import live.base.robust.JsonUtils
import org.json.JSONObject

class KtvVoteInfoMethod : CommandMethod<Any, JSONObject?>() {
    override fun invoke(param: Any, bridgeContext: BridgeContext): JSONObject? {
        val currentStatus = ServiceLocator.getService(IKtvService::class.java).ktvRoomInfo
        // With no room info from the service, nothing is built and the method returns null.
        return currentStatus?.let { status ->
            val temp = KtvVoteInfo().apply {
                status.getMusic()?.let { music ->
                    musicId = music.id.toString()
                    musicName = music.title ?: ""
                    music.singer?.let { user ->
                        singer = KtvVoteInfo.Singer().apply {
                            userId = user.userId.toString()
                            nickname = user.nickname
                        }
                    }
                }
                // Duration is taken as milliseconds. For d = 90500, remainTime is 90, and
                // finishTime is the epoch second 90.5 s from now, truncated.
                status.getDuration()?.toLong()?.let { d ->
                    remainTime = d / 1000
                    finishTime = (System.currentTimeMillis() + d) / 1000
                }
                // Maps each CountdownState to the numeric code described on the status field.
                // Because this when is an expression with no else branch, it must name every
                // subtype.
                this.status = when (status) {
                    is CountdownState.Playing -> 4
                    is CountdownState.Paused -> 2
                    is CountdownState.Empty -> 3
                    is CountdownState.Started -> 1
                }
            }
            JSONObject().apply {
                JsonUtils.getGson().toJson(temp).also { json ->
                    put("data", JSONObject(json))
                    RoomParamsReporter.getInstance().reportInfo("VoteKtvInfoMethod", json)
                }
            }
        }
    }

    /**
     * Gson model whose SerializedName keys set the returned field names. When music or duration is
     * missing, the defaults 0 and "" stay, and singer stays null.
     */
    class KtvVoteInfo {
        @SerializedName("singer")
        var singer: Singer? = null

        @SerializedName("remain_time")
        var remainTime: Long = 0

        //"Unix实时语音结束时间戳，单位s"
        @SerializedName("finish_time")
        var finishTime: Long = 0

        /**
         * 演唱状态，1: 已点未唱 2: 暂停 3：切歌 4：演唱中
         */
        @SerializedName("status")
        var status = 0

        @SerializedName("music_id")
        var musicId = ""

        @SerializedName("music_name")
        var musicName = ""

        class Singer {
            @SerializedName("id")
            var userId = ""

            @SerializedName("nickname")
            var nickname = ""
        }
    }
}
