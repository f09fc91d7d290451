/*
 * Decodes a phase schedule from a protobuf reader, looping until nextTag returns -1. Each field 1
 * decodes one nested RoomPhase and appends it, field 2 sets easterEggCartoonSeconds, and other
 * fields are skipped. The reader constructor always assigns a fresh list to phases, even when no
 * phase arrives, while the no-argument constructor leaves phases null.
 */
package app.live.room.config

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName
import java.io.IOException

/**
 * 阶段时间表
 */
class PhaseSchedule : ProtoMessage {

    @SerializedName("phases")
    var phases: MutableList<RoomPhase>? = null

    @SerializedName("easter_egg_cartoon_seconds")
    var easterEggCartoonSeconds: Int = 0

    constructor() : super()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) : super() {
        val list = mutableListOf<RoomPhase>()
        phases = list
        val marker = reader.beginMessage()
        while (true) {
            val field = reader.nextTag()
            if (field == -1) break
            when (field) {
                1 -> list.add(RoomPhase(reader))
                2 -> easterEggCartoonSeconds = ProtoHelper.readInt32(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(marker)
        list.isEmpty()
    }
}
