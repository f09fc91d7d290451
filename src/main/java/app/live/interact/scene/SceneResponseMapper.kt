/*
 * Stateless RxJava flatMap step that passes each switch-scene response to
 * RoomDataSyncHelper.checkResponse and returns the resulting Single; mapper exposes the singleton
 * for use in pipelines.
 */
package app.live.interact.scene

import app.sytato.subscribe.RoomDataSyncHelper
import app.live.chatroom.SwitchSceneResult
import com.bytedance.android.live.network.response.ApiResponse

import io.reactivex.Single
import io.reactivex.functions.Function

internal object SceneResponseMapper :
    Function<ApiResponse<SwitchSceneResult>, Single<ApiResponse<SwitchSceneResult>>> {
    val mapper = this

    override fun apply(t: ApiResponse<SwitchSceneResult>): Single<ApiResponse<SwitchSceneResult>> {
        return RoomDataSyncHelper.checkResponse(t)
    }
}
