/*
 * Success handler for the card-show request; its accept discards each response unread.
 */
package live.feedback.card

import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

object ShowSuccessConsumer : Consumer<ApiResponse<Any?>> {
    override fun accept(response: ApiResponse<Any?>) {
    }
}
