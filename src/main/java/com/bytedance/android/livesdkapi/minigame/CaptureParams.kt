/*
 * A serializable capture size whose width and height default to zero and map to the Gson keys
 * width and height.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CaptureParams(@SerializedName("width") var width: Int = 0, @SerializedName("height") var height: Int = 0) : Serializable
