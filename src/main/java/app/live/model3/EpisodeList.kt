/*
 * Wraps the repeated episode entries of a message, decoding each tag 1 occurrence as a nested
 * EpisodeItem and skipping every other tag.
 */
package app.live.model3

import com.google.gson.annotations.SerializedName
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage

import java.io.IOException

class EpisodeList : ProtoMessage {
    @SerializedName("episodes")
    var episodes: MutableList<EpisodeItem>? = null

    /**
     * Leaves episodes null, unlike the protobuf constructor.
     */
    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        // Set before reading, so a decoded message with no tag 1 yields an empty list rather than
        // null. Repeated tags append in wire order.
        episodes = ArrayList()
        var token = reader.beginMessage()
        while (true) {
            var fieldTag = reader.nextTag()
            if (fieldTag != -1) {
                if (fieldTag != 1) {
                    ProtoHelper.skipField(reader)
                    continue
                } else {
                    episodes!!.add(EpisodeItem(reader))
                    continue
                }
            }
            break
        }
        reader.endMessage(token)
        episodes!!.isEmpty()
    }
}
