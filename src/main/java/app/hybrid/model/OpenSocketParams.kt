/*
 * Gson model of a socket-open request, keeping the header as an untyped JSON object.
 */
package app.hybrid.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class OpenSocketParams {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("header")
    var header: JsonObject? = null

    @SerializedName("protocols")
    var protocols: List<String?>? = null
}
