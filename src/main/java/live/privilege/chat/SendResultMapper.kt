/*
 * Maps the response of a barrage send call into a PrivilegeBarrageResponse, copying the order id,
 * remaining diamonds, message id, toast and skin.
 */
package live.privilege.chat

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.screenchat.decoder.PrivilegeBarrageResponse
import com.bytedance.android.live.profit.privilege.model.ScreenChatSendResponse
import io.reactivex.functions.Function

class SendResultMapper(
    private val handler: PrivilegeChatRepository
) : Function<Any, PrivilegeBarrageResponse> {

    override fun apply(o: Any): PrivilegeBarrageResponse {

        val apiResponse = o as ApiResponse3<*>

        // If data is not a ScreenChatSendResponse, the cast throws ClassCastException and the
        // mapping fails.
        val response = apiResponse.data as ScreenChatSendResponse

        // leftDiamond is widened with toLong; the other fields pass through unchanged.
        return PrivilegeBarrageResponse(
            response.orderId,
            response.leftDiamond.toLong(),
            response.msgId,
            response.toast,
            response.skin
        )
    }
}
