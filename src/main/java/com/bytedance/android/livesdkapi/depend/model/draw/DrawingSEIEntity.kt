/*
 * Gson-mapped envelope holding a version defaulting to "1", full and zip flags, and its payload
 * kept as a string.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DrawingSEIEntity {
    var ver: String? = "1"
    @SerializedName(value = "is_full")
    var is_full: Boolean = false
    @SerializedName(value = "is_zip")
    var is_zip: Boolean = false
    var data: String? = ""
}
