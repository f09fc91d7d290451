/*
 * Gson model of a schema entry with numeric type and status. The id and schema fields default to
 * empty strings when their keys are absent.
 */
package app.live.model3

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class SchemaItem {
    @SerializedName("type")
    var type = 0

    @SerializedName("status")
    var status = 0

    @SerializedName("id")
    var id = ""

    @SerializedName("schema")
    var schema = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
