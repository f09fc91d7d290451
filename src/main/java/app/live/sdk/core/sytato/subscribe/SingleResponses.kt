@file:JvmName("SingleResponses")

package app.live.sdk.core.sytato.subscribe

import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Single

/**
 * Turns a response into a Single of its data (SingleMapper): a response without data, a failed
 * request, becomes an error carrying the server's message, as ResponseSingles.listV1 does.
 */
fun <T> ApiResponse<T>.toSingle(): Single<T & Any> {
    val data = data
    return if (data != null) {
        Single.just(data)
    } else {
        Single.error(IllegalStateException(error?.message ?: "empty response, status $statusCode"))
    }
}
