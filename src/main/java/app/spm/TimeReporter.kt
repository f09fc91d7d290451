package app.spm

import com.ss.android.agilelogger.ALog
import org.json.JSONObject

/**
 * Reports a timing monitor event (its category, metrics and extra values) to the live log.
 */
object TimeReporter {
    private const val TAG = "TimeReporter"

    @JvmStatic
    fun report(eventName: String, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {
        ALog.i(TAG, "$eventName category=${category ?: "{}"} metric=${metric ?: "{}"} extra=${extra ?: "{}"}")
    }
}
