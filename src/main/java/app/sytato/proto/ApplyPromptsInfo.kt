/*
 * Apply-prompt record holding a sender id and prompt text, built either empty or decoded from a
 * protobuf reader.
 */
package app.sytato.proto

import com.google.gson.annotations.SerializedName
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import java.io.IOException

class ApplyPromptsInfo : ProtoMessage {

    @SerializedName("from_user_id")
    @kotlin.jvm.JvmField
    var fromUserId: Long = 0L

    @SerializedName("apply_prompts")
    @kotlin.jvm.JvmField
    var applyPrompts: String? = null

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) : this() {
        // Loops until nextTag returns -1; tag 1 fills fromUserId as an int64, tag 2 fills
        // applyPrompts, and other tags are skipped. A repeated tag keeps its last value, and a
        // missing one keeps its default.
        val `token$iv` = reader.beginMessage()
        while (true) {
            val `nextTag$iv` = reader.nextTag()
            if (`nextTag$iv` == -1) {
                break
            }
            when (`nextTag$iv`) {
                1 -> fromUserId = ProtoHelper.readInt64(reader)
                2 -> applyPrompts = ProtoHelper.readString(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(`token$iv`)
    }

}
