/*
 * Logs, under the introduce-card tag, that the room status update sent for game promotion
 * succeeded; the response content is ignored.
 */
package app.live.toolbar.commerce

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.common.utility.Logger
import io.reactivex.functions.Consumer

/**
 * 成功回调：直播间状态更新成功
 * */
internal object RoomStatusSuccessConsumer : Consumer<ApiResponse<Any?>> {
    override fun accept(r: ApiResponse<Any?>) {
        Logger.e("introduce-card", "成功更新直播间状态: 取消联运")
    }
}
