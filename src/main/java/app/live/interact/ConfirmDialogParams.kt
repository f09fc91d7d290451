/*
 * Gson model for a confirm dialog, holding the title, body content, confirm and cancel labels and
 * the check button text; each stays null when its key is missing.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class ConfirmDialogParams {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("confirmText")
    var confirmText: String? = null

    @SerializedName("cancelText")
    var cancelText: String? = null

    @SerializedName("checkButtonText")
    var checkButtonText: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
