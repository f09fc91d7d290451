/*
 * Turns a privilege barrage response into its allow flag. Code 0 passes data.allow, which may be
 * null, to onSuccess. A null response or any other code calls onError with a bare Throwable.
 */
package app.live.model2

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.broadcast.api.model.ScreenChatSettingGetResponse
import io.reactivex.functions.Consumer

internal class ScreenChatSettingConsumer<TYPE>(
    private val onSuccess: (Boolean?) -> Unit,
    private val onError: (Throwable) -> Unit
) : Consumer<TYPE> {

    override fun accept(t: TYPE) {
        val response = t as ApiResponse3<*>?
        if (response != null && response.code == 0) {
            // A code-0 response must carry a ScreenChatSettingGetResponse, because the cast to a
            // non-null type throws otherwise.
            val success = (response.data as ScreenChatSettingGetResponse).data?.allow
            onSuccess(success)
            return
        }
        onError(Throwable())
    }
}
