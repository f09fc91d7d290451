package app.net.response.legacy

import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.network.response.RequestError

/**
 * A successful protobuf answer for a service method that returns an ExtraResponse or an
 * ApiResponse (an ApiResponse is both): its data and extra.
 */
class ExtraResponseSuccess(data: Any?, extra: Extra) : ApiResponse<Any?>() {
    init {
        this.statusCode = 0
        this.data = data
        this.extra = extra
    }
}

/** A failed protobuf answer for an ExtraResponse or ApiResponse method. */
class ExtraResponseError(statusCode: Int, error: RequestError, extra: Extra) : ApiResponse<Any?>() {
    init {
        this.statusCode = statusCode
        this.error = error
        this.extra = extra
    }
}
