/*
 * RxJava consumer that keeps nothing from the value it accepts.
 */
package app.sytato.queue

import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

/**
 * 丢弃响应的 consumer - 用于忽略 API 响应但不执行任何操作。
 */
object DiscardResponseConsumer : Consumer<Any?> {
    /**
     * A null or non-ApiResponse value makes the cast throw.
     */
    override fun accept(value: Any?) {
        // 仅做类型转换，响应本身被丢弃
        val ignored = value as ApiResponse<*>
    }
}
