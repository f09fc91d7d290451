package app.net.response.link

import app.network.api.LinkFinishResponse
import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.live.network.response.RequestError

/** A successful protobuf answer for a LinkFinishResponse method: its data and extra. */
class LinkSuccessResponse(data: Any?, extra: Extra) : LinkFinishResponse() {
    init {
        this.statusCode = 0
        this.data = data
        this.extra = extra
    }
}

/** A failed protobuf answer for a LinkFinishResponse method. */
class LinkErrorResponse(statusCode: Int, error: RequestError, extra: Extra) : LinkFinishResponse() {
    init {
        this.statusCode = statusCode
        this.error = error
        this.extra = extra
    }
}
