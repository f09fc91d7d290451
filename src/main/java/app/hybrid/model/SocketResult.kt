/*
 * Result of a socket bridge call: a coded outcome, a message and the socket task id.
 */
package app.hybrid.model

import com.google.gson.annotations.SerializedName

class SocketResult : ResponseModel {
    @SerializedName("code")
    var code: ResultCode? = null

    @SerializedName("msg")
    var message: String? = null

    @SerializedName("socketTaskID")
    var socketTaskId: String? = null

    /**
     * Success is 1, Failed 0 and InvalidParam -3; getValue returns the same number as getCode.
     */
    enum class ResultCode(@JvmField val code: Int) : CodedEnum {
        // 成功
        Success(1),

        // 失败
        Failed(0),

        // 参数无效
        InvalidParam(-3);

        override fun getCode(): Int {
            return code
        }

        fun getValue(): Int {
            return code
        }
    }
}
