/*
 * Gson-mapped holder for a dialog's four text values, read from the JSON keys title, message,
 * actionButton and cancelButton; any key missing from the input leaves its property null.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class ActionDialogParams {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("actionButton")
    var actionButton: String? = null

    @SerializedName("cancelButton")
    var cancelButton: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
