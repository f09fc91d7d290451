/*
 * Button model for Gson: text list, background image and jump link, each left null when the
 * payload omits that key.
 */
package app.gift.info

import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class ButtonInfo : ProtoMessage {

    @SerializedName("text")
    var text: List<Any>? = null

    @SerializedName("bg_img")
    var bgImg: ImageModel? = null

    @SerializedName("jump_url")
    var jumpUrl: String? = null
}
