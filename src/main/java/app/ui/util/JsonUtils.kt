/*
 * Parses a string into a JSONObject, treating an empty string as an empty object; non-empty
 * malformed text still throws JSONException.
 */
package app.ui.util

import org.json.JSONObject

fun String.toJsonObject(): JSONObject {
    val input = if (isEmpty()) "{}" else this
    return JSONObject(input)
}
