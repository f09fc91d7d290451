/*
 * Strips the ApiResponse envelope so downstream Rx steps receive only its data payload.
 */
package app.live.cyvalia

import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Function

object EnvelopeUnwrapper : Function<ApiResponse<CyvaliaResponse>, CyvaliaResponse> {
    override fun apply(t: ApiResponse<CyvaliaResponse>): CyvaliaResponse = t.data
}
