/*
 * Degrade notice pairing a User with content text, built either empty or decoded from a protobuf
 * reader.
 */
package app.sytato.proto

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.model.user._User_ProtoDecoder
import com.google.gson.annotations.SerializedName
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import java.io.IOException

class UserDegradeInfo : ProtoMessage {
    @SerializedName("user")
    @kotlin.jvm.JvmField
    var user : User? = null

    @SerializedName("degrade_content")
    @kotlin.jvm.JvmField
    var degradeContent: String? = ""

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) : this() {
        val `token$iv` = reader.beginMessage()
        while (true) {
            val `nextTag$iv` = reader.nextTag()
            if (`nextTag$iv` == -1) {
                break
            }
            when (`nextTag$iv`) {
                // The nested user message is decoded by _User_ProtoDecoder from the same reader;
                // tag 2 is the content string, and other tags are skipped.
                1 -> user = _User_ProtoDecoder.decodeStatic(reader)
                2 -> degradeContent = ProtoHelper.readString(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(`token$iv`)
        // Runs after endMessage, so the reader constructor never leaves degradeContent null and
        // gives it the same value the field starts with.
        if (degradeContent == null) {
            degradeContent = ""
        }
    }
}
