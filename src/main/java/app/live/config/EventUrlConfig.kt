/*
 * Pairs a url with an event_id read from JSON; both stay empty strings when their key is absent.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class EventUrlConfig {

    @SerializedName("url")
    var url = ""

    @SerializedName("event_id")
    var eventId = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
