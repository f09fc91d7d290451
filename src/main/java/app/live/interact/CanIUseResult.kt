package app.live.interact

import com.google.gson.annotations.SerializedName

/**
 * Answer of the canIUse bridge method: canUse is 1 when the host has the asked method, else 0.
 */
class CanIUseResult : ResponseBase {
    @SerializedName("code")
    var code: StatusCode? = null

    @SerializedName("canUse")
    var canUse: Int = 0

    /** Written as 1 or 0 through CodeEnum rather than the constant name. */
    enum class StatusCode(val value: Int) : CodeEnum {
        Success(1),
        Failed(0);

        override fun getCode(): Int = value
    }
}
