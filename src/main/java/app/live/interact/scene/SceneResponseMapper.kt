/*
 * Routes each scene-switch response through RoomDataSyncHelper.switchScene so it can be used as an
 * Rx flatMap step; the result is whatever Single that helper returns.
 */
package app.live.interact.scene

import app.sytato.subscribe.RoomDataSyncHelper
import app.interact.model.SytatoSessionInfo
import com.bytedance.android.live.network.response.ApiResponse

import io.reactivex.Single
import io.reactivex.functions.Function

internal object SceneResponseMapper :
    Function<ApiResponse<SytatoSessionInfo>, Single<ApiResponse<SytatoSessionInfo>>> {
    /**
     * Exposes the singleton as a value so callers can pass it straight to flatMap.
     */
    val mapper = this

    override fun apply(t: ApiResponse<SytatoSessionInfo>): Single<ApiResponse<SytatoSessionInfo>> {
        return RoomDataSyncHelper.switchScene(t)
    }
}
