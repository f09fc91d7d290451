/*
 * Bridge result holding a status. As a ResponseBase it is written with its status as a number, 1
 * for Success and 0 for Failed, and the status is null until set.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class LannoLorResult : ResponseBase {
    @SerializedName("status")
    var status: Status? = null

    enum class Status(val value: Int) : CodeEnum {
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
