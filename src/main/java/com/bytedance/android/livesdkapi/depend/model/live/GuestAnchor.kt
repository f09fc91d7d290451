/*
 * Wraps one optional user, decoded from tag 1 of a protobuf message with other tags skipped.
 * Equality and hashing depend on that user alone.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.model.user._User_ProtoDecoder
import com.google.gson.annotations.SerializedName

@Keep
class GuestAnchor : ProtoMessage {
    @JvmField
    @SerializedName("user")
    var user: User? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes, not using is, means a subclass instance never equals a
        // GuestAnchor, which keeps equals symmetric.
        if (javaClass != other?.javaClass) {
            return false
        }

        // Other cannot be null here because a null would have failed the class check, so the safe
        // calls below only satisfy the type system.
        val that = other as GuestAnchor?

        return if (user != null) user == that?.user else that?.user == null
    }

    override fun hashCode(): Int {
        // A null user gives 0, and two null users count as equal in equals, so equal objects
        // always share a hash.
        return if (user != null) user?.hashCode() ?: 0 else 0
    }

    constructor()

    constructor(reader: ProtoReader2) : this() {
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) break
            when (nextTag) {
                1 -> {
                    user = _User_ProtoDecoder.decodeStatic(reader)
                }

                else -> {
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
    }
}
