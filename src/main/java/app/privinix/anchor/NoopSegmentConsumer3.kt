package app.privinix.anchor

import app.network.api.ApiResponse3
import io.reactivex.functions.Consumer

internal object NoopSegmentConsumer3 : Consumer<ApiResponse3<Unit>> {
    /**
     * Ignores the response body; the request only needs to be sent.
     */
    override fun accept(unitApiResponse3: ApiResponse3<Unit>) {}
}
