package app.live.sdk.base.network.api

import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.live.network.response.BaseListResponse

/**
 * A list response of the live api with an extra of its own type (e.g. the drawer tabs with their
 * FeedTabPayload): the name the feed tab sources use for BaseListResponse.
 */
open class ApiResponse<T, E : Extra> : BaseListResponse<T, E>()
