/*
 * Pairs a placeholder key, empty by default, with an image; EffectMessagePatchHolder turns each
 * pair into an ImageAssetInfo.
 */
package app.gift.message2

import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

/**
 * 拼合占位符
 */
class MixImagePlaceholder: ProtoMessage {
    @SerializedName("mix_image")
    @JvmField var mixImage: ImageModel? = null

    @SerializedName("placeholder_key")
    @JvmField var placeholderKey: String = ""
}
