package base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date keys for per-day records, such as the cash exchange popup's frequency control. */
object DateUtils {
    /** Today's date in the default time zone, "yyyyMMdd". */
    @JvmStatic
    fun getDateKey(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
