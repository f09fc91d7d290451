package app.flow.transition

import app.ktv.config.KtvApiReporter
import app.network.api.ApiResponse3
import io.reactivex.functions.Consumer

/**
 * Consumer<ApiResponse3> – handles the success response from the
 * singer state update API.
 *
 * Reports the API call status via KtvApiReporter.
 */
class SingerStateUpdateConsumer(
    private val songId: Long
) : Consumer<ApiResponse3> {

    /**
     * Only reports the call; the response body is not read and no state changes.
     */
    override fun accept(response: ApiResponse3) {
        KtvApiReporter.reportApiCall(false, "multi_ktv_update_singer_state", songId, true, response.a, null, response.d)
    }
}
