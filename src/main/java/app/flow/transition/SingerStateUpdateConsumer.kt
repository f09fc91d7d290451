package app.flow.transition

import app.ktv.config.KtvApiReporter
import app.ktv.model.PromptsResult
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

/**
 * Consumer<ApiResponse<PromptsResult>> – handles the success response from the
 * singer state update API.
 *
 * Reports the API call status via KtvApiReporter.
 */
class SingerStateUpdateConsumer(
    private val songId: Long
) : Consumer<ApiResponse<PromptsResult>> {

    /**
     * Only reports the call; the response body is not read and no state changes.
     */
    override fun accept(response: ApiResponse<PromptsResult>) {
        KtvApiReporter.reportApiCall(false, "multi_ktv_update_singer_state", songId, true, response.code, null, response.logId)
    }
}
