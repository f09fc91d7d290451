/*
 * Reply-prompt record of sender, receiver, reply type and prompt text, built either empty or
 * decoded from a protobuf reader.
 */
package app.sytato.proto

import com.google.gson.annotations.SerializedName
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import java.io.IOException

class ReplyPromptsInfo : ProtoMessage {

    @SerializedName("from_user_id")
    @kotlin.jvm.JvmField
    var fromUserId: Long = 0L

    @SerializedName("to_user_id")
    @kotlin.jvm.JvmField
    var toUserId: Long = 0L

    @SerializedName("reply_type")
    @kotlin.jvm.JvmField
    var replyType: Int = 0

    @SerializedName("reply_prompts")
    @kotlin.jvm.JvmField
    var replyPrompts: String? = null

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) : this() {
        // Pairs with endMessage below; the loop between them ends when nextTag returns -1.
        val `token$iv` = reader.beginMessage()
        while (true) {
            val `nextTag$iv` = reader.nextTag()
            if (`nextTag$iv` == -1) {
                break
            }
            // Tags 1 and 2 are int64 ids, tag 3 is an int32 reply type and tag 4 is the prompt
            // string; any other tag goes to skipField. If tag 3 is read twice, say 1 then 2,
            // replyType ends as 2.
            when (`nextTag$iv`) {
                1 -> fromUserId = ProtoHelper.readInt64(reader)
                2 -> toUserId = ProtoHelper.readInt64(reader)
                3 -> replyType = ProtoHelper.readInt32(reader)
                4 -> replyPrompts = ProtoHelper.readString(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(`token$iv`)
    }

}
