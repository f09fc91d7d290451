/*
 * Diamond-list banner model, reached through GiftPanelDetail; the text parts stay untyped
 * List<Any>, while the button and progress bar reuse ButtonInfo and ProgressBar2.
 */
package app.gift.info

import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class DiamondListBannerDetail : ProtoMessage {

    @SerializedName("main_text")
    var mainText: List<Any>? = null

    @SerializedName("main_text_button")
    var mainTextButton: ButtonInfo? = null

    @SerializedName("deputy_text")
    var deputyText: List<Any>? = null

    @SerializedName("bg_img")
    var bgImg: ImageModel? = null

    @SerializedName("progress_bar")
    var progressBar: ProgressBar2? = null

    /**
     * Untyped like the other text lists.
     */
    @SerializedName("upper_right_text")
    var upperRightText: List<Any>? = null
}
