/*
 * Describes one linked room with its numeric and string ids, title, mode and owner, filled by Gson
 * or decoded from a protobuf reader with tags 1 to 5. Decoding never sets episodeExtra, so isVS
 * reports false for a decoded node until a caller assigns an episode.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode

import androidx.annotation.Keep

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.model.user._User_ProtoDecoder
import com.google.gson.annotations.SerializedName

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader
import app.ui.api.ProtoMessage

import java.io.IOException

@Keep
public class VSLinkedRoomNode : ProtoMessage {
    
    /**
     * Has no serialized name, so Gson maps it under its field name; the reader constructor leaves
     * it null.
     */
    public var episodeExtra: Episode? = null

    @SerializedName("owner")
    public var owner: User? = null

    @SerializedName("live_room_mode")
    public var liveRoomMode: Int = 0

    @SerializedName("title")
    public var title: String? = null

    @SerializedName("room_id_str")
    public var roomIdStr: String? = null

    @SerializedName("room_id")
    public var roomId: Long = 0

    public constructor() {

    }

    @Throws(IOException::class)
    public constructor(reader: ProtoReader) {
        val token: Long = reader.beginMessage()
        var tag: Int = 0
        while (reader.nextTag().also { tag = it } != -1) {
            when (tag) {
                1 -> roomId = ProtoHelper.readInt64(reader)
                2 -> roomIdStr = ProtoHelper.readString(reader)
                3 -> title = ProtoHelper.readString(reader)
                // The int64 is cut to its low 32 bits, so 5 stays 5 but 4294967301 also becomes 5.
                4 -> liveRoomMode = ProtoHelper.readInt64(reader).toInt()
                5 -> owner = _User_ProtoDecoder.decodeStatic(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(token)
    }

    public val isVS: Boolean
        get() {
            return episodeExtra != null
        }
}
