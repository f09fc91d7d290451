/*
 * Panel-top block: icon, two untyped text lists, a ProgressBar2, a ButtonInfo and a background
 * image, all nullable.
 */
package app.gift.info

import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class GiftPanelTopDetail : ProtoMessage {

    @SerializedName("icon")
    var icon: ImageModel? = null

    @SerializedName("main_text")
    var mainText: List<Any>? = null

    @SerializedName("deputy_text")
    var deputyText: List<Any>? = null

    @SerializedName("progress_bar")
    var progressBar: ProgressBar2? = null

    @SerializedName("button")
    var button: ButtonInfo? = null

    @SerializedName("bg_img")
    var bgImg: ImageModel? = null

    /**
     * Kept as a raw String and not parsed here.
     */
    @SerializedName("main_text_bg_attr")
    var mainTextBgAttr: String? = null
}
