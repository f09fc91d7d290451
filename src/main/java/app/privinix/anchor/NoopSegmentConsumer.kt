/*
 * Consumer that ignores every ApiResponse carrying Unit and reads nothing from it.
 */
package app.privinix.anchor

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

internal object NoopSegmentConsumer : Consumer<ApiResponse3<Unit>> {
    override fun accept(unitApiResponse3: ApiResponse3<Unit>) {}
}
