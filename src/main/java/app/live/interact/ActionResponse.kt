/*
 * Reply model that pairs an ActionCode with a free-form string in data; the nested enum carries
 * the integer that each code writes out.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class ActionResponse : ResponseBase {
    @SerializedName("code")
    var code: ActionCode? = null

    @SerializedName("data")
    var data: String? = null

    /**
     * When written through CodeEnumSerializer, action becomes 1 and cancel becomes 2.
     */
    enum class ActionCode(val value: Int) : CodeEnum {
        action(1),
        cancel(2);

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
