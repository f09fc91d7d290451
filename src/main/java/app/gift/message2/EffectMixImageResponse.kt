/*
 * Decodes a protobuf response that holds a list of mix-image entries. Each entry is decoded by
 * EffectMixImageInfo's reader constructor, which reads its own nested message before control
 * returns here.
 */
package app.gift.message2

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.util.ArrayList

class EffectMixImageResponse : ProtoMessage {

    @SerializedName("effect_mix_image_infos")
    @JvmField var mixImageInfos: MutableList<EffectMixImageInfo> =  mutableListOf()

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
                // Each field-1 occurrence adds one entry in stream order, so three tag-1 fields
                // give a list of three.
                1 -> mixImageInfos.add(EffectMixImageInfo(reader))
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
        if (mixImageInfos.isEmpty()) {
            mixImageInfos = ArrayList()
        }
    }
}
