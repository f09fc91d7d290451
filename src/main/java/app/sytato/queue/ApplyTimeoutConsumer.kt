package app.sytato.queue

import app.pk.model.dto.ChannelInfo
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeoutException

/**
 * Fires when an accepted invite got no reply within the manager's timeout; the listeners are told
 * the invite timed out, with the channel the invite opened.
 */
class ApplyTimeoutConsumer(
    private val manager: SytaToRequestManager,
    private val response: ApiResponse<ChannelInfo>?
) : Consumer<Long> {
    override fun accept(ignored: Long) {
        val channelId = response?.data?.channelId ?: manager.dataHolder.channelId
        for (listener in ArrayList(manager.listeners)) {
            listener.onInviteTimeout(manager.scene, TimeoutException("invite time out"), channelId)
        }
    }
}
