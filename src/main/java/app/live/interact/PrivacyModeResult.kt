/*
 * Answer to a privacy mode request: code holds Success or Failed and stays null until set. As a
 * ResponseBase it is written through the code enum serializer, so the page reads a number under
 * "code".
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class PrivacyModeResult : ResponseBase {
    @SerializedName("code")
    var code: ResultCode? = null

    /**
     * Written as 1 or 0 through CodeEnum rather than the constant name.
     */
    enum class ResultCode(val value: Int) : CodeEnum {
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
