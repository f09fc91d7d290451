/*
 * Sends a VS text comment by turning the arguments into string request parameters and dropping the
 * optional ones that are null. The call goes through the network service's CommentApi with the
 * app's scheduler transformer, and the Observable is returned for the caller to subscribe to.
 */
package app.live.danmaku.report

import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.comment.dto.ShowChatResponse
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.comment.repo.CommentApi
import io.reactivex.Observable

/**
 * Builds the VS comment send request (/webcast/show/chat/). Keys follow ShowChatReq; a value that
 * is null is left out of the request.
 */
object CommentSender {

    @JvmStatic
    fun getSendCall(
        episodeId: Long,
        stage: Int,
        content: String,
        elapsedTime: Long,
        flowTime: Long,
        agreeMsgId: Long?,
        colorValue: String?,
        cameraId: String?,
        roleId: Long,
        effectType: Int
    ): Observable<ApiResponse<ShowChatResponse>> {
        // A LinkedHashMap keeps the keys in this order. Only agree_msg_id, color_value and
        // camera_id can be null here, so a null cameraId, for example, leaves out the camera_id
        // key.
        val params = linkedMapOf(
            "episode_id" to episodeId.toString(),
            "elapsed_stage" to stage.toString(),
            "content" to content,
            "elapsed_time" to elapsedTime.toString(),
            "flow_time" to flowTime.toString(),
            "agree_msg_id" to agreeMsgId?.toString(),
            "color_value" to colorValue,
            "camera_id" to cameraId,
            "role_id" to roleId.toString(),
            "effect_type" to effectType.toString()
        )
        // The filtered copy is a HashMap, so the order of the parameters is not kept.
        val nonNullParams = HashMap<String, String>()
        for ((key, value) in params) {
            if (value != null) {
                nonNullParams[key] = value
            }
        }
        return NetworkManager.getInstance().getService(CommentApi::class.java)
            .sendVSTextMessage(nonNullParams)
            .compose(RxTransformers.applySchedulers())
    }
}
