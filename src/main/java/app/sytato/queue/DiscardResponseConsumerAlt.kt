/*
 * Non-null variant of the discarding consumer, so only a wrong type can make the cast fail.
 */
package app.sytato.queue

import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

object DiscardResponseConsumerAlt : Consumer<Any> {
    override fun accept(value: Any) {
        // 仅做类型转换，响应本身被丢弃
        val ignored = value as ApiResponse<*>
    }
}
