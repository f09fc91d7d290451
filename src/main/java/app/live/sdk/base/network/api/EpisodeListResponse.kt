package app.live.sdk.base.network.api

import com.bytedance.android.live.network.response.ListResponse

/**
 * A list response of the live api with the plain extra (e.g. the tab groups of every entrance):
 * the name the feed tab sources use for ListResponse.
 */
open class EpisodeListResponse<T> : ListResponse<T>()
