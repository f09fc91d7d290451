package app.live.hybrid3

import android.util.Pair
import app.io.loader.HttpResponse
import app.io.loader.IoSupplier
import app.live.room.config.StreamResponse
import com.bytedance.android.livehostapi.foundation.depend.HostCall

/**
 * Runs one prepared call of the host's network when its response is asked for, and hands the
 * response to the hybrid containers in their form.
 */
class BidPanel(private val call: HostCall<StreamResponse>) : IoSupplier<HttpResponse> {
    override fun get(): HttpResponse {
        val response = call.execute()
        val result = HttpResponse()
        result.url = response.url
        result.statusCode = response.statusCode
        result.headers = response.headers?.map { Pair(it.name, it.value) }
        result.contentType = response.contentType
        result.bytes = response.body
        result.stream = response.stream
        return result
    }
}
