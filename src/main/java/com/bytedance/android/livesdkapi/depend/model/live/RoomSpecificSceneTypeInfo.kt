/*
 * Holds two room flags, is_life and is_union_live_room, which start false. They are set either by
 * Gson from JSON or by the reader constructor from protobuf booleans. A flag whose tag never
 * appears keeps false, and a repeated tag keeps the last value read.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.IOException
import app.ui.api.ProtoMessage
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader

@Keep
class RoomSpecificSceneTypeInfo : ProtoMessage {
    @SerializedName(value = "is_life")
    @JvmField
    var isLife: Boolean = false

    @SerializedName(value = "is_union_live_room")
    @JvmField
    var isUnionLiveRoom: Boolean = false

    fun isLife(): Boolean = isLife

    fun isUnionLiveRoom(): Boolean = isUnionLiveRoom

    fun setLife(isLife: Boolean) {
        this.isLife = isLife
    }

    fun setUnionLiveRoom(isUnionLiveRoom: Boolean) {
        this.isUnionLiveRoom = isUnionLiveRoom
    }

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) {
                break
            } else when (nextTag) {
                // Tag 1 maps to isUnionLiveRoom and tag 2 maps to isLife, the reverse of the
                // declaration order. Swapping these branches would swap the two flags.
                1 -> {
                    isUnionLiveRoom = ProtoHelper.readBool(reader)
                }
                2 -> {
                    isLife = ProtoHelper.readBool(reader)
                }
                else -> {
                    // Any other tag is consumed and ignored, so the loop stays aligned with the
                    // next field.
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
    }
}
