/*
 * Reply model for a recharge: a RechargeStatusCode plus a data object whose only field is the
 * string under recharge_code.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class RechargeResultResponse : ResponseBase {
    @SerializedName("code")
    var code: RechargeStatusCode? = null

    @SerializedName("data")
    var data: RechargeData? = null

    /**
     * Written by CodeEnumSerializer as 1 for Success and 0 for Failed.
     */
    enum class RechargeStatusCode(val value: Int) : CodeEnum {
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
     * Maps the nested JSON object under "data".
     */
    class RechargeData {
        @SerializedName("recharge_code")
        var rechargeCode: String? = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
