/*
 * Parses an optional JSON string into a Gson JsonObject held in the public extra field, which
 * callers read or change directly. A null or empty input leaves extra as an empty object, and so
 * does a parse failure, which is also logged.
 */
package app.gift.message3

import app.logging.LogUtils
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import appnav.GsonHelper

class GiftExtraBuilder(input: String?) {
    @JvmField
    var extra: JsonObject = JsonObject()

    init {
        if (input != null && input.length > 0) {
            try {
                extra = GsonHelper.gson.fromJson(
                    input,
                    JsonObject::class.java
                ) as JsonObject
            } catch (e: Exception) {
                LogUtils.error("GiftExtraBuilder", "GiftExtraBuilder input is not jsonString")
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }
}
