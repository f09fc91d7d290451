package app.live.sdk.core.feed.room

import com.bytedance.android.live.base.model.Extra

/** The extra of the drawer tab list response. */
open class FeedTabPayload : Extra()
