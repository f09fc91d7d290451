/*
 * Gson-mapped bridge response made of a ResultCode and an optional data block carrying status and
 * local_url. ResultCode implements CodeEnum by returning 1 for Success and 0 for Failed from
 * getCode.
 */
package app.bridge.handler

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import app.live.interact.CodeEnum
import app.live.interact.ResponseBase

public class JsbResult : ResponseBase {

    @JvmField
    @SerializedName("data")
    public var data: ResultData? = null

    @JvmField
    @SerializedName("code")
    public var code: ResultCode? = null

    public enum class ResultCode(val value: Int) : CodeEnum {
        /**
         * Successful code.
         */
        Success(1),

        /**
         * Failed code.
         */
        Failed(0);

        override fun getCode(): Int {
            return value
        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Both fields are nullable, so a status or local_url missing from the JSON stays null.
     */
    public class ResultData {
        @JvmField
        @SerializedName("status")
        public var status: Int? = null

        @JvmField
        @SerializedName("local_url")
        public var localUrl: String? = null
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
