/*
 * Bridge parameter holder whose schema field Gson fills from the JSON key "schema", left null if
 * that key is absent.
 */
package app.bridge.handler

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class SchemaParams {
    @SerializedName("schema")
    var schema: String? = null

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
