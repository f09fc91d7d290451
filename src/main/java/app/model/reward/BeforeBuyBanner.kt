/*
 * Holds a banner's two images, read by Gson from bg_img and text_img. It compares, hashes and
 * prints them by value, so two banners with equal images are equal.
 */
package app.model.reward

import app.live.recharge2.FirstChargeInfo
import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class BeforeBuyBanner {

    @SerializedName("bg_img")
    var bgImage : FirstChargeInfo.ImageUrls? = null

    @SerializedName("text_img")
    var textImage: ImageModel? = null

    override fun toString(): String {
        return "BeforeBuyBanner(bgImg=$bgImage, textImg=$textImage)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeforeBuyBanner) return false

        if (bgImage != other.bgImage) return false
        if (textImage != other.textImage) return false

        return true
    }

    override fun hashCode(): Int {
        // A null image adds 0, so a banner with both images null hashes to 0.
        var result = bgImage?.hashCode() ?: 0
        result = 31 * result + (textImage?.hashCode() ?: 0)
        return result
    }
}
