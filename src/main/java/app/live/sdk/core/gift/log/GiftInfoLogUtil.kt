/*
 * Turns a map of long keys to int values into one JSON string through Gson.
 */
package app.live.sdk.core.gift.log

import com.google.gson.Gson

object GiftInfoLogUtil {

    @JvmStatic
    fun mapToString(map: Map<Long, Int>): String = Gson().toJson(map)
}
