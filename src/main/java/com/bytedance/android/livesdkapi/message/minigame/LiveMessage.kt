/*
 * A serializable chat message holding a MessageType, optional spannable text, an integer subtype
 * (default 0) and an optional button label, with read-only getters over them.
 */
package com.bytedance.android.livesdkapi.message.minigame

import android.text.Spannable
import androidx.annotation.Keep
import app.live.room.chat.type.MessageType
import java.io.Serializable

@Keep
data class LiveMessage(var type: MessageType, var spannable: Spannable?, var subtype: Int = 0, var button: String? = null) : Serializable {
    val messageSpannable: Spannable?
        get() = spannable

    /**
     * Exposes the enum's integer code rather than the MessageType itself.
     */
    val messageType: Int
        get() = type.code

    val messageSubType: Int
        get() = subtype

    val buttonText: String?
        get() = button
}
