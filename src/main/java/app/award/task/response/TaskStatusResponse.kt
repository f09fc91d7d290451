/*
 * Gson fills these fields from the JSON keys status_code, status and msg; keys absent from the
 * response leave 0, 0 and null.
 */
package app.award.task.response

import com.google.gson.annotations.SerializedName

class TaskStatusResponse {
    // 状态码
    @JvmField
    @SerializedName("status_code")
    var statusCode = 0

    // 状态
    @JvmField
    @SerializedName("status")
    var status = 0

    // 消息
    @JvmField
    @SerializedName("msg")
    var message: String? = null
}
