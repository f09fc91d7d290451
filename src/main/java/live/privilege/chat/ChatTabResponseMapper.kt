/*
 * Unwraps an ApiResponse into the ScreenChatTabResponse it carries. Data of any other type fails
 * the cast.
 */
package live.privilege.chat

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.profit.privilege.model.ScreenChatTabResponse
import io.reactivex.functions.Function

class ChatTabResponseMapper : Function<Any, ScreenChatTabResponse> {

    override fun apply(o: Any): ScreenChatTabResponse {

        val apiResponse = o as ApiResponse3<*>

        return apiResponse.data as ScreenChatTabResponse
    }

    companion object {

        /**
         * One shared stateless instance that callers can reuse.
         */
        val instance = ChatTabResponseMapper()
    }
}
