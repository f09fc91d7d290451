/*
 * Holds one phase's id and its begin and end values, filled either by Gson through the serialized
 * names or from a protobuf reader. The reader constructor loops over tags until nextTag returns
 * -1, maps fields 1, 2 and 3 to id, begin and end, and skips any other field. It then calls
 * endMessage with the marker from beginMessage to close the nested message.
 */
package app.live.room.config

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

/**
 * 房间阶段定义
 */
class RoomPhase : ProtoMessage {

    @SerializedName("phase_id")
    var phaseId: Int = 0

    @SerializedName("phase_seconds_begin")
    var phaseSecondsBegin: Int = 0

    @SerializedName("phase_seconds_end")
    var phaseSecondsEnd: Int = 0

    constructor() : super()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) : super() {
        val marker = reader.beginMessage()
        while (true) {
            val field = reader.nextTag()
            if (field == -1) break
            when (field) {
                1 -> phaseId = ProtoHelper.readInt32(reader)
                2 -> phaseSecondsBegin = ProtoHelper.readInt32(reader)
                3 -> phaseSecondsEnd = ProtoHelper.readInt32(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(marker)
    }
}
