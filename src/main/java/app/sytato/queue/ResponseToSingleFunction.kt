/*
 * RxJava mapping step that casts the raw response and hands it to RoomDataSyncHelper.listV2, which
 * returns the Single. The generic argument is not checked at runtime.
 */
package app.sytato.queue

import app.sytato.subscribe.RoomDataSyncHelper
import com.bytedance.android.live.network.response.ApiResponse
import app.sytato.platform.model.SytaToPositionsResponse
import io.reactivex.Single
import io.reactivex.functions.Function

object ResponseToSingleFunction : Function<Any, Single<*>> {
    override fun apply(response: Any): Single<*> {
        val apiResponse = response as ApiResponse<SytaToPositionsResponse>
        // 将响应转换为 Single
        return RoomDataSyncHelper.listV2(apiResponse)
    }
}
