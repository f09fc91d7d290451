/*
 * Reply model for a confirm dialog: a ConfirmStatusCode and a nested ConfirmOptions object with
 * three nullable Boolean flags under the keys confirm, cancel and checked.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class ConfirmResultResponse : ResponseBase {
    @SerializedName("code")
    var code: ConfirmStatusCode? = null

    @SerializedName("data")
    var data: ConfirmOptions? = null

    /**
     * Written by CodeEnumSerializer as 1 for Success and 0 for Failed.
     */
    enum class ConfirmStatusCode(val value: Int) : CodeEnum {
        Success(1),
        Failed(0);

        override fun getCode(): Int {
            return value
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Maps the nested JSON object under "data"; the flags are Boolean?, so an absent key reads as
     * null, which is distinct from false.
     */
    class ConfirmOptions {
        @SerializedName("confirm")
        var confirm: Boolean? = null

        @SerializedName("cancel")
        var cancel: Boolean? = null

        @SerializedName("checked")
        var checked: Boolean? = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
