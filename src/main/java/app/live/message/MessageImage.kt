/*
 * Describes an image inside a message: the image model, its uri, a type code and a thumbnail, all
 * filled by Gson. PropsBgImageMessage uses it as its background.
 */
package app.live.message

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage

class MessageImage : ProtoMessage {
    @JvmField
    @SerializedName("image")
    var image: ImageModel? = null

    @JvmField
    @SerializedName("image_uri")
    var uri: String? = ""

    /**
     * Keeps -1 when img_type is absent.
     */
    @JvmField
    @SerializedName("img_type")
    var type = -1

    @JvmField
    @SerializedName("imageThumbnail")
    var imageThumbnail: ImageModel? = null
}
