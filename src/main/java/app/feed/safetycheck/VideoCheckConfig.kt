/*
 * Gson-mapped settings for the video check: whether it is on, which pages it covers, counts before
 * and after, an interval in milliseconds, notify text and two retry counts. Value-style equals,
 * hashCode and toString cover all eight properties.
 */
package app.feed.safetycheck

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * The interval defaults to 2 × 60 × 1000 = 120,000 ms, the decoder retry count to 1, and the other
 * counts to 0.
 */
class VideoCheckConfig(
    @field:SerializedName(value = "enable") val enable: Boolean,
    @field:SerializedName(value = "page_list") private val _pageList: List<String>?,
    @field:SerializedName(value = "once_check_pre_count") val onceCheckPreCount: Int = 0,
    @field:SerializedName(value = "once_check_after_count") val onceCheckAfterCount: Int = 0,
    @field:SerializedName(value = "max_check_interval_time_ms") val maxCheckIntervalTimeMS: Long = 2 * 60 * 1000L,
    @SerializedName(value = "notify_text")private val _notifyText: String? = null,
    @SerializedName(value = "redirect_failed_retry_count")val redirectFailedRetryCount: Int = 0,
    @SerializedName(value = "decoder_failed_retry_count")val decoderFailedControllerRetryCount: Int = 1
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 需要检查的页面列表
     */
    val pageList: List<String>? get() = _pageList

    /**
     * Read-only view of the private backing field, which equality and toString use directly.
     */
    val notifyText: String? get() = _notifyText

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two configs are equal only when all eight properties match, with nulls matching nulls.
        return other is VideoCheckConfig
                && enable == other.enable
                && _pageList == other._pageList
                && onceCheckPreCount == other.onceCheckPreCount
                && onceCheckAfterCount == other.onceCheckAfterCount
                && maxCheckIntervalTimeMS == other.maxCheckIntervalTimeMS
                && _notifyText == other._notifyText
                && redirectFailedRetryCount == other.redirectFailedRetryCount
                && decoderFailedControllerRetryCount == other.decoderFailedControllerRetryCount
    }

    override fun hashCode(): Int {
        // Folds the eight properties in constructor order with multiplier 31. Enable gives 1 or 0,
        // and a null list or text gives 0. For (false, null, 0, 0) with the other defaults: 0, 0,
        // 0, 0, 120000, 3720000, 115320000, then 3574920001, which wraps in Int to −720047295.
        return ((((((((if (enable) 1 else 0) * 31 + (_pageList?.hashCode() ?: 0)) * 31 + onceCheckPreCount) * 31 + onceCheckAfterCount)
            * 31 + maxCheckIntervalTimeMS.hashCode()) * 31 + (_notifyText?.hashCode() ?: 0))
            * 31 + redirectFailedRetryCount) * 31 + decoderFailedControllerRetryCount)

    }

    override fun toString(): String {
        // Prints the backing names _pageList and _notifyText, not the public getters.
        return "VideoCheckConfig(" +
                "enable=$enable, " +
                "_pageList=$_pageList, " +
                "onceCheckPreCount=$onceCheckPreCount, " +
                "onceCheckAfterCount=$onceCheckAfterCount, " +
                "maxCheckIntervalTimeMS=$maxCheckIntervalTimeMS, " +
                "_notifyText=$_notifyText, " +
                "redirectFailedRetryCount=$redirectFailedRetryCount, " +
                "decoderFailedControllerRetryCount=$decoderFailedControllerRetryCount" +
                ")"
    }
}
