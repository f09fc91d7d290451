/*
 * Panel settings that Gson maps from the show_panel, enable_delegate, tag_image_url, prompt and
 * status keys.
 */
package app.live.chatroom.proto

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

/**
 * 诱导面板配置
 * show_panel: 是否展示诱导tab
 * tag_image_url: 诱导tab图片
 * prompt: 诱导tab文字
 * enable_delegate: 是否允许代发
 */
class PanelConfig {
    @SerializedName("show_panel")
    var showPanel = false

    @SerializedName("enable_delegate")
    var enableDelegate = false

    @SerializedName("tag_image_url")
    var tagImage: ImageModel? = null

    @SerializedName("prompt")
    var prompt: String? = null

    /**
     * status stays null when the key is absent, unlike the two flags, which default to false.
     */
    @SerializedName("status")
    var status: Int? = null
}
