/*
 * Holds one page of watch-history results on top of BaseResponse: the entry list, a has-more flag,
 * a numeric cursor, a string max cursor and logging data. Equality, hash and text form are written
 * by hand over these five fields.
 */
package app.theater.history

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

class LvHistoryResponse : BaseResponse() {
    @SerializedName("lvideo_history_list")
    private var _videoHistory: List<LongVideoHistory>? = null
    /**
     * Returns an empty list when the JSON has no lvideo_history_list, so callers can iterate
     * without a null check.
     */
    val videoHistory: List<LongVideoHistory>
        get() {
            return _videoHistory.orEmpty()
        }

    // 是否还有更多
    @SerializedName("has_more")
    var hasMore: Boolean = false

    // 历史游标
    @SerializedName("cursor")
    var cursor: Long = 0

    @SerializedName("max_cursor")
    var maxCursor: String? = null

    @SerializedName("log_pb")
    var logPb: LogPbBean? = null

    /**
     * Compares the raw backing list, so a null list and an empty one differ here even though
     * videoHistory returns the same for both. Fields from BaseResponse are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {return true;}

        if (other !is LvHistoryResponse) {return false;}

        if (_videoHistory != other._videoHistory) {return false;}
        if (hasMore != other.hasMore) {return false;}
        if (cursor != other.cursor) {return false;}
        if (maxCursor != other.maxCursor) {return false;}
        if (logPb != other.logPb) {return false;}

        return true;
    }

    /**
     * Combines the same five fields with the factor 31, matching equals. Kotlin's null-safe
     * hashCode gives 0 for a null field.
     */
    override fun hashCode(): Int {
        var result = _videoHistory.hashCode()
        result = 31 * result + (if (hasMore) 1 else 0)
        result = 31 * result + cursor.hashCode()
        result = 31 * result + maxCursor.hashCode()
        result = 31 * result + logPb.hashCode()

        return result
    }

    override fun toString(): String {
        return "LVHistoryResponse(" +
                "_videoHistory=${_videoHistory}, " +
                "hasMore=${hasMore}, " +
                "cursor=${cursor}, " +
                "_maxCursor=${maxCursor}, " +
                "logPbBean=${logPb}" +
                ")"
    }

}
