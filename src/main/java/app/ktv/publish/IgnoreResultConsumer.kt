/*
 * Accepts an ApiResponse of any payload type and does nothing with it.
 */
package app.ktv.publish

import com.bytedance.android.live.network.response.ApiResponse

import io.reactivex.functions.Consumer

/**
 * 忽略结果的 Consumer。
 */
object IgnoreResultConsumer : Consumer<ApiResponse<*>> {
    override fun accept(response: ApiResponse<*>) {
    }
}
