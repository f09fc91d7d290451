@file:JvmName("ResponseSingles")

package app.live.linkutil

import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Single

/**
 * Turns a response into a Single of its data: a response without data (a failed request, whose
 * status code is not 0) becomes an error carrying the server's message.
 */
fun <T : Any> listV1(response: ApiResponse<T>): Single<T> {
    val data = response.data
    return if (data != null) {
        Single.just(data)
    } else {
        Single.error(IllegalStateException(response.error?.message ?: "empty response, status " + response.statusCode))
    }
}
