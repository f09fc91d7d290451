/*
 * Describes a label made of text, a text color string and two optional images for background and
 * icon. As a data class it gets equals, hashCode, copy and componentN from those four constructor
 * properties. The reader constructor first delegates to the no-argument form so the text fields
 * start empty. It then overwrites fields from protobuf tags 1 to 4 and finally turns any null text
 * value back into an empty one.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName
import java.io.IOException
import app.ui.api.ProtoMessage
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader

@Keep()
data class SpliceLabel(
    @SerializedName("text")
    @JvmField
    var text: String? = "",
    @SerializedName("text_color")
    @JvmField
    var textColor: String? = "",
    @SerializedName("background_image")
    @JvmField
    var background: ImageModel? = null,
    @SerializedName("icon_image")
    @JvmField
    var icon: ImageModel? = null
) : ProtoMessage {

    fun getBackground(): ImageModel? = background

    fun getIcon(): ImageModel? = icon

    fun getText(): String? = text

    fun getTextColor(): String? = textColor

    @Throws(IOException::class)
    constructor(reader: ProtoReader) : this() {
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) {
                break
            } else when (nextTag) {
                1 -> {
                    text = ProtoHelper.readString(reader)
                }
                2 -> {
                    textColor = ProtoHelper.readString(reader)
                }
                3 -> {
                    // Both images are decoded with the static ImageModel decoder, which reads the
                    // nested message from the same reader. A repeated tag keeps only the last
                    // image.
                    background = _ImageModel_ProtoDecoder.decodeStatic(reader)
                }
                4 -> {
                    icon = _ImageModel_ProtoDecoder.decodeStatic(reader)
                }
                else -> {
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
        // Guarantees that text and textColor are non-null after decoding, even if a read produced
        // null.
        if (text == null) {
            text = ""
        }
        if (textColor == null) {
            textColor = ""
        }
        if (background == null) {
            background = null
        }
        if (icon == null) {
            icon = null
        }
    }
}
