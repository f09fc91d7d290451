package app.network.api

import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.live.network.response.ExtraResponse

/**
 * The answer of a link (co-host) request such as link finish or the touch position query: its
 * data (read by the consumers, e.g. a LinkFinishResult), extra, status code and error.
 */
open class LinkFinishResponse : ExtraResponse<Any?, Extra>()
