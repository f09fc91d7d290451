/*
 * Holds a Gson-mapped on/off flag and an optional image; the constructor defaults are false and
 * null.
 */
package app.gift.info

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

data class LightInfo(
    @SerializedName("is_on")
    val isOn: Boolean = false,
    @SerializedName("image")
    val image: ImageModel? = null
) {

    /**
     * Is false when the image is null, when its urls are null, or when urls is empty.
     */
    fun hasSweepIcon(): Boolean = image?.urls?.isNotEmpty() == true

    override fun toString(): String =
        "LightInfo(isOn=$isOn, image=$image)"

}
