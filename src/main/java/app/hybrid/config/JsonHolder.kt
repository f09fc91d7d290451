package app.hybrid.config

import com.google.gson.JsonObject

/**
 * Turns state data into the JSON text that is handed to the page.
 */
object JsonHolder {
    @JvmStatic
    fun wrap(json: JsonObject): String = json.toString()
}
