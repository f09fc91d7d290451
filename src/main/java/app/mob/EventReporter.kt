package app.mob

import app.log2.EventLogger
import org.json.JSONObject

/**
 * The category/label event form of the feed (MobClick style): each event goes through
 * [EventLogger.logEventFull] under the "umeng" category with its label, value, extra value and
 * extra JSON.
 */
object EventReporter {
    private const val CATEGORY = "umeng"

    /** extValue is a number in text (a non-number counts as 0). */
    @JvmStatic
    fun report(event: String, label: String?, value: String?, extValue: String?, extJson: JSONObject?) {
        reportWithValue(event, label, value, extValue?.toLongOrNull() ?: 0L, extJson)
    }

    @JvmStatic
    fun reportWithValue(event: String, label: String?, value: String?, extValue: Long, extJson: JSONObject?) {
        EventLogger.logEventFull(CATEGORY, event, label, value?.takeIf { it.toLongOrNull() != null } ?: "0", extValue, extJson)
    }
}
