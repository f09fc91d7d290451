/*
 * Holds the one-key login settings, filled by Gson from the snake_case keys named in each
 * annotation.
 */
package app.login.onekey.ab

import com.google.gson.annotations.SerializedName

data class OneKeyLoginAB(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("need_double_check")
    val needDoubleCheck: Boolean,
    @SerializedName("check_self_content")
    val checkSelfContent: String?,
)
