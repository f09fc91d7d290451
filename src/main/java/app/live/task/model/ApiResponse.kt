/*
 * Generic envelope for a Gson-parsed reply: an error number that defaults to 0, tip text and a
 * nullable typed payload.
 */
package app.live.task.model

import com.google.gson.annotations.SerializedName

/**
 * 接口返回的通用结构：错误码、错误提示和数据
 */
open class ApiResponse<T> {
    @SerializedName("err_no")
    var errNo = 0

    @SerializedName("err_tips")
    var errTips: String? = null

    @SerializedName("data")
    var data: T? = null
}
