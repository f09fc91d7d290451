/*
 * Generic reply model: a StatusCode and a plain string in data, for replies with no structured
 * payload.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class ResultResponse : ResponseBase {
    @SerializedName("code")
    var code: StatusCode? = null

    @SerializedName("data")
    var data: String? = null

    /**
     * Written by CodeEnumSerializer as 1 for Success and 0 for Failed.
     */
    enum class StatusCode(val value: Int) : CodeEnum {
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

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
