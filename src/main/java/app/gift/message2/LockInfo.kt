/*
 * Carries a gift lock state decoded from a protobuf message: a numeric status, a scheme URL and
 * two flags, which keep their defaults of 0, empty string and false when the message leaves a
 * field out.
 */
package app.gift.message2

import com.google.gson.annotations.SerializedName
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import java.io.IOException

class LockInfo() : ProtoMessage {
    @SerializedName("lock_status")
    var lockStatus: Int = 0

    @SerializedName("block_scheme_url")
    var blockSchemeUrl = ""

    @SerializedName("client_check_left_diamond")
    var clientCheckLeftDiamond: Boolean = false

    @SerializedName("client_block_use_scheme_url")
    var clientBlockUseSchemeUrl: Boolean = false

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) : this() {
        val TAG = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) {
                break
            }
            // Field numbers do not follow declaration order: 2 is clientBlockUseSchemeUrl and 3 is
            // blockSchemeUrl.
            when (tag) {
                // Field 1 is read as a 64-bit value and narrowed with toInt, which keeps only its
                // low 32 bits.
                1 -> lockStatus = ProtoHelper.readInt64(reader).toInt()
                2 -> clientBlockUseSchemeUrl = ProtoHelper.readBool(reader)
                3 -> blockSchemeUrl = ProtoHelper.readString(reader)
                4 -> clientCheckLeftDiamond = ProtoHelper.readBool(reader)

                else -> ProtoHelper.skipField(reader)
            }
        }
        reader.endMessage(TAG)
        if (this.blockSchemeUrl == null) {
            this.blockSchemeUrl = ""
        }
    }
}
