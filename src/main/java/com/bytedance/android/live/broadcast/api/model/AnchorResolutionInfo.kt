package com.bytedance.android.live.broadcast.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a resolution change or recommendation: the resolution key now in force
 * and the stream parameters the push SDK is to use with it.
 */
@Keep
class AnchorResolutionInfo {
    @SerializedName("key")
    var key: String = ""

    @SerializedName("sdk_params")
    var sdkParams: String = ""
}
