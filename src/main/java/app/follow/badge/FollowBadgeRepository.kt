/*
 * Queries follow notice counts using the source type's integer and returns whatever get() yields
 * on the API reply.
 */
package app.follow.badge

import com.ss.android.ugc.aweme.follow.badge.FollowBadgeApi

object FollowBadgeRepository {

    private val api = FollowBadgeApi.getApi()

    fun fetchFollowBadge(sourceType: SourceType): FollowBadgeResponse? {
        return api.queryFollowInfo(sourceType.value).get()
    }
}
