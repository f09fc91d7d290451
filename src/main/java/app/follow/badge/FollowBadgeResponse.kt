/*
 * Holds the decoded notice counts and log data of a follow badge reply. It also picks out the live
 * and follow-and-live groups when they are first read, and falls back to a zero count when a group
 * is missing.
 */
package app.follow.badge

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

class FollowBadgeResponse : BaseResponse() {

    @JvmField
    @SerializedName("notice_count")
    val items: List<NoticeCount>? = null

    @JvmField
    @SerializedName("log_pb")
    val logPb: LogPbBean? = null

    /**
     * This is computed once on first read, so it reflects items as deserialized. A missing group
     * or a null list yields NoticeCount(38, 0) rather than null.
     */
    private val liveNoticeLazy = lazy {
        items?.find { it.group == NoticeType.LIVE.value } ?: NoticeCount(NoticeType.LIVE.value, 0)
    }
    val liveNotice: NoticeCount
        get() = liveNoticeLazy.value

    val followAndLiveLazy = lazy {
        items?.find { it.group == NoticeType.FOLLOW_AND_LIVE.value } ?: NoticeCount(NoticeType.FOLLOW_AND_LIVE.value, 0)
    }

    /**
     * Equality and hash use only items and logPb, so the lazy caches never affect comparisons.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowBadgeResponse) return false
        return items == other.items &&
                logPb == other.logPb
    }

    override fun hashCode(): Int {
        var result = items?.hashCode() ?: 0
        result = 31 * result + (logPb?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("FollowBadgeResponse")
        append("(items=")
        append(items)
        append(", logPb=")
        append(logPb)
        append(")")
    }
}
