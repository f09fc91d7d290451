/*
 * Gson-mapped upload host and size limit for game image resources, with defaults kept for missing
 * keys.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

data class GameImageUploadConfig(
    //资源上传的 host
    @SerializedName("host_name")
    val hostName: String = "imagex.bytedanceapi.com",
    //资源大小限制
    @SerializedName("max_length")
    val maxLength: Long = 3 * 1024
)
