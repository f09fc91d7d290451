/*
 * Gson model for opening a web page: url, title, content, a max_time integer and a free-form
 * params object.
 */
package app.live.interact

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class WebPageParams {

    /**
     * Kept as a raw Gson JsonObject, so any nested keys pass through without a fixed schema.
     */
    @SerializedName("params")
    var params: JsonObject? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("max_time")
    var maxTime: Int? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
