/*
 * Describes one episode entry, filled either by Gson through the serialized names or by the
 * protobuf constructor. That constructor reads tagged fields in any order until the reader returns
 * -1, and absent fields stay null. EpisodeList builds one instance for each repeated tag 1 entry.
 */
package app.live.model3

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder
import com.google.gson.annotations.SerializedName
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage

import java.io.IOException

class EpisodeItem : ProtoMessage {
    @SerializedName("item_id")
    var itemId: String? = null

    @SerializedName("season_id")
    var seasonId: Long? = null

    @SerializedName("current_period")
    var currentPeriod: String? = null

    @SerializedName("episode_cover")
    var episodeCover: ImageModel? = null

    @SerializedName("episode_name")
    var episodeName: String? = null

    @SerializedName("episode_id")
    var episodeId: Long? = null

    constructor()

    /**
     * Tag mapping: 1 is the episode id and 5 the season id, both int64. Tags 2 name, 4 current
     * period and 6 item id are strings, 3 is the cover image, and any other tag is skipped.
     */
    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        var token = reader.beginMessage()
        while (true) {
            var nexttag = reader.nextTag()
            if (nexttag != -1) {
                when (nexttag) {
                    1 -> episodeId = ProtoHelper.readInt64(reader)
                    2 -> episodeName = ProtoHelper.readString(reader)
                    3 -> episodeCover = _ImageModel_ProtoDecoder.decodeStatic(reader)
                    4 -> currentPeriod = ProtoHelper.readString(reader)
                    5 -> seasonId = ProtoHelper.readInt64(reader)
                    6 -> itemId = ProtoHelper.readString(reader)
                    else -> ProtoHelper.skipField(reader)
                }
            } else {
                // Pairs with the beginMessage token before returning.
                reader.endMessage(token)
                return
            }
        }
    }
}
