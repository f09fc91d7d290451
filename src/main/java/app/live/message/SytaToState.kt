/*
 * Holds a link session's state: room id, anchor and linked users, current phase id, current link
 * time in seconds, the next phase and the phase schedule. Gson can fill it through the no-arg
 * constructor. The ProtoReader2 constructor instead reads the same fields by tag number, handing
 * users to _User_ProtoDecoder and phases to the RoomPhase and PhaseSchedule constructors.
 */
package app.live.message

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.model.user._User_ProtoDecoder
import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import app.live.room.config.PhaseSchedule
import app.live.room.config.RoomPhase
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import java.io.IOException

class SytaToState : ProtoMessage {
    @JvmField
    @SerializedName("phase_config")
    var phaseConfig: PhaseSchedule? = null

    @JvmField
    @SerializedName("current_linktime_seconds")
    var currentLinkTimeSeconds: Long = 0

    @JvmField
    @SerializedName("current_phase_id")
    var currentPhaseId: Int = 0

    @JvmField
    @SerializedName("next_phase")
    var nextPhase: RoomPhase? = null

    @JvmField
    @SerializedName("link_user")
    var linkUser: User? = null

    @JvmField
    @SerializedName("anchor_user")
    var anchorUser: User? = null

    @JvmField
    @SerializedName("room_id")
    var roomId: Long = 0

    constructor()

    // Reads the fields from the protobuf stream; unknown tags are skipped.
    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        var tag: Int
        // The value returned here must be handed back to endMessage once nextTag reports -1.
        val start = reader.beginMessage()
        while (-1 != reader.nextTag().also({ tag = it })) {
            when (tag) {
                // Tags missing from the stream leave their field at 0 or null, and a repeated tag
                // overwrites the earlier value.
                1 -> roomId = ProtoHelper.readInt64(reader)
                2 -> anchorUser = _User_ProtoDecoder.decodeStatic(reader)
                3 -> linkUser = _User_ProtoDecoder.decodeStatic(reader)
                4 -> nextPhase = RoomPhase(reader)
                5 -> currentPhaseId = ProtoHelper.readInt32(reader)
                // Read as a 32-bit value and widened, so the result stays within Int range even
                // though the field is Long.
                6 -> currentLinkTimeSeconds = ProtoHelper.readInt32(reader).toLong()
                7 -> phaseConfig = PhaseSchedule(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(start)
    }
}
