/*
 * Layer event that carries an IllegalBlockMessage and takes value semantics from it. Equality,
 * hash code and text form all come from remindMessage alone, and each sits behind a Robust patch
 * hook that can supply the answer instead.
 */
package app.remind

import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import app.live.message.IllegalBlockMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RemindMessageEvent(val remindMessage: IllegalBlockMessage) : LayerEvent() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            41599
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        // Two distinct events with equal messages compare equal, consistent with hashCode below,
        // which returns the message's own hash.
        return other is RemindMessageEvent && remindMessage == other.remindMessage
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            41598
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return remindMessage.hashCode()
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            41600
        )
        if (result.isSupported) {
            return result.result as String
        }
        // The text embeds the message's own toString, for example
        // RemindMessageEvent(remindMessage=<message text>).
        return "RemindMessageEvent(remindMessage=$remindMessage)"
    }

}
