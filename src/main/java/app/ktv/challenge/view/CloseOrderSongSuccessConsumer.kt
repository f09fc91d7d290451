/*
 * Logs the response's canOrderSong at info level under the KTV tag, and "null" when the response
 * has no data. The shared INSTANCE serves as an Rx success handler.
 */
package app.ktv.challenge.view

import app.ktv.model.SetSettingOrderSongResponse
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

class CloseOrderSongSuccessConsumer : Consumer<ApiResponse<SetSettingOrderSongResponse>> {
    override fun accept(response: ApiResponse<SetSettingOrderSongResponse>) {
        LogUtils.info("garvinia_ktv", "set order song open: ${response.data?.canOrderSong}")
    }

    companion object {
        @JvmField
        val INSTANCE = CloseOrderSongSuccessConsumer()
    }
}
