package app.live.recharge

import app.prefs.LiveSettingKeys2
import base.util.DateUtils

/**
 * ONE_DAY_MILLIS is 86,400,000, which fits in an Int; a week's worth (604,800,000) would still
 * fit, a month's would not.
 */
class TimeConstants {
    @JvmField
    val ONE_DAY_MILLIS: Int = 86400 * 1000

    /** The current time, as the cash exchange popup records it per day. */
    fun getAppTime(): String = System.currentTimeMillis().toString()

    /** True when the cash exchange popup has not been recorded as shown today. */
    fun frequencyControlDateCheck(): Boolean =
        LiveSettingKeys2.CASH_EXCHANGE_FREQUENCY_CONTROL.getValue()?.containsKey(DateUtils.getDateKey()) != true
}
