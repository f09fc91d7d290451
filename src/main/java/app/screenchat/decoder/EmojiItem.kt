/*
 * Holds one emoji entry filled from JSON by Gson. Each SerializedName maps a snake_case key, such
 * as can_del_time, onto its Kotlin property.
 */
package app.screenchat.decoder

import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class EmojiItem constructor() : ProtoMessage {
    @SerializedName(value = "id")
    var id: Long = 0L

    @SerializedName(value = "type")
    var type: Long = 0L

    @SerializedName(value = "status")
    var status: Long = 0L

    @SerializedName(value = "can_del_time")
    var canDelTime: Long = 0L

    /**
     * The default is a new ImageModel rather than null, so image stays non-null when the JSON has
     * no img key.
     */
    @SerializedName(value = "img")
    var image: ImageModel = ImageModel()

    @SerializedName(value = "reject_reason")
    var rejectReason: String = ""

}
