package app.live.android.base.common.util

import com.google.gson.Gson

/** JSON text of request parameters (maps and models), as the live APIs send them. */
object JsonUtil {
    private val gson = Gson()

    /** The JSON text of [value]; null gives "null". */
    @JvmStatic
    fun toJSONString(value: Any?): String = gson.toJson(value)
}
