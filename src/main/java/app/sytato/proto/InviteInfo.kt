/*
 * Invite record of sender, receiver and invite type, built either empty or decoded field by field
 * from a protobuf reader.
 */
package app.sytato.proto

import com.google.gson.annotations.SerializedName
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import java.io.IOException

class InviteInfo : ProtoMessage {

    @SerializedName("from_user_id")
    @kotlin.jvm.JvmField
    var fromUserId: Long = 0L

    @SerializedName("to_user_id")
    @kotlin.jvm.JvmField
    var toUserId: Long = 0L

    @SerializedName("invite_type")
    @kotlin.jvm.JvmField
    var inviteType: Int = 0

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) : this() {
        // The token from beginMessage is handed back to endMessage once nextTag returns -1.
        val `token$iv` = reader.beginMessage()
        while (true) {
            val `nextTag$iv` = reader.nextTag()
            if (`nextTag$iv` == -1) {
                break
            }
            // Tags 1 and 2 read int64 user ids and tag 3 reads an int32 invite type; other tags go
            // to skipField, and absent tags leave their fields at 0.
            when (`nextTag$iv`) {
                1 -> fromUserId = ProtoHelper.readInt64(reader)
                2 -> toUserId = ProtoHelper.readInt64(reader)
                3 -> inviteType = ProtoHelper.readInt32(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(`token$iv`)
    }

}
