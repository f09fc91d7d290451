/*
 * Gson-mapped card for the ending page, carrying images, a title, a button, a target URL with its
 * jump type, and a numeric card type that cardTypeName turns into a short label.
 */
package app.live.chatroom.proto

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

data class EndingPageCardInfo(
    @SerializedName("common_background") val background: ImageModel? = null,
    @SerializedName("card_cover") val cardCover: ImageModel? = null,
    @SerializedName("card_title") val title: String? = "",
    @SerializedName("card_button_icon") val buttonImg: ImageModel? = null,
    @SerializedName("card_button_text") val buttonText: String? = "",
    @SerializedName("card_url") val url: String? = null,
    @SerializedName("jump_type") val jumpType: String? = null,
    @SerializedName("card_type") val cardType: Int = 0
) {
    /**
     * Codes 1 and 4 both give "media"; 0 and any unknown code give an empty string, so cardType 7
     * yields "".
     */
    val cardTypeName: String
        get() = when (cardType) {
            0 -> ""
            1 -> "media"
            2 -> "vs"
            3 -> "ecom"
            4 -> "media"
            else -> ""
        }
}
