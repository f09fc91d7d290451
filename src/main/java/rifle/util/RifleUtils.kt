package rifle.util

import com.google.gson.Gson

object RifleUtils {
    /** The one Gson the rifle code parses its settings JSON with. */
    @JvmField
    val gson: Gson = Gson()
}
