package app.net.response.extra

import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.live.network.response.BaseResponse
import com.bytedance.android.live.network.response.RequestError

/** A successful protobuf answer decoded into a BaseResponse: it carries the extra only. */
class ExtraSuccessResponse(extra: Extra) : BaseResponse<Any?, Extra>() {
    init {
        this.statusCode = 0
        this.extra = extra
    }
}

/** A failed protobuf answer decoded into a BaseResponse: status code, error and extra. */
class ExtraErrorResponse(statusCode: Int, error: RequestError, extra: Extra) : BaseResponse<Any?, Extra>() {
    init {
        this.statusCode = statusCode
        this.error = error
        this.extra = extra
    }
}
