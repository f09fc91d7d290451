/*
 * Handles a successful toolbar function switch: reports true to the callback, then runs cleanup
 * for the category passed as function. In ToolbarFunctionSwitch that category is the one being
 * switched away from.
 */
package app.live.toolbar.commerce

import app.live.sdk.AppContextHolder
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarCategory
import app.live.sdk.base.network.LiveClient
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameService
import com.bytedance.android.livesdk.business.stateservice.api.GamePromoteServiceApi
import io.reactivex.functions.Consumer

internal class SwitchSuccessConsumer(
    private val callback: (Boolean) -> Unit,
    private val function: ToolbarCategory,
    private val roomId: Long,
) : Consumer<ApiResponse<Any?>> {

    override fun accept(r: ApiResponse<Any?>) {
        // The callback runs before any cleanup, so it has already fired even if a later cleanup
        // call throws.
        callback.invoke(true)
        if (function == ToolbarCategory.MINI_APP) {
            AppContextHolder.sdkContext.hostLiveAd()?.removeStampOnBroadcastFinishedOrCancel()
        }
        if (function == ToolbarCategory.GAME_PROMOTE) {
            //游戏推广需同步更新直播间状态
            LiveClient.get().getService(GamePromoteServiceApi::class.java)
                .setRoomStatus(roomId.toString(), "2")
                .subscribe(RoomStatusSuccessConsumer, RoomStatusErrorConsumer)
        }
        // Mixed mini apps and mini games stop the running interactive game plugin; plain MINI_APP
        // only removes the ad stamp above.
        if (function == ToolbarCategory.MIX_MINI_APP || function == ToolbarCategory.MINI_GAME) {
            val service = ServiceLocator.getService(IInteractGameService::class.java)
            service.stopRunningPlugin()
        }
    }
}
