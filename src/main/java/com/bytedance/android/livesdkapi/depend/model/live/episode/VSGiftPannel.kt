/*
 * Describes a gift panel's look, made of background colour strings plus background and selected
 * images, filled by Gson or decoded from a protobuf reader. Decoding appends one colour per tag 1
 * field in wire order and overwrites each image with the last tag 2 or tag 3 seen, skipping other
 * tags.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode

import androidx.annotation.Keep

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage

import java.io.IOException

@Keep
public class VSGiftPannel : ProtoMessage {
    @SerializedName("background_colors")
    public var colors: MutableList<String>? = null

    @SerializedName("selected")
    public var selectedImage: ImageModel? = null

    @SerializedName("background")
    public var background: ImageModel? = null

    public constructor() {

    }

    @Throws(IOException::class)
    public constructor(reader: ProtoReader) {
        // Set up before the loop so each repeated tag 1 string can append; the plain constructor
        // leaves the list null.
        colors = ArrayList<String>()
        val token = reader.beginMessage()
        var tag: Int = 0
        while (reader.nextTag().also { tag = it } != -1) {
            when (tag) {
                1 -> colors!!.add(ProtoHelper.readString(reader))
                // Tag 2 fills background and tag 3 fills selectedImage, the reverse of the order
                // the fields are declared in.
                2 -> background = _ImageModel_ProtoDecoder.decodeStatic(reader)
                3 -> selectedImage = _ImageModel_ProtoDecoder.decodeStatic(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
        if (colors!!.isEmpty()) {

        }

    }
}
