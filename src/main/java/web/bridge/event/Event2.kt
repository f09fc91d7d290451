/*
 * An immutable bus event that holds a name, a millisecond timestamp and optional bridge
 * parameters. Sorted sets order it by time, and list lookups compare it field by field. Each
 * method first passes its arguments and an id to PatchProxy.proxy with the shared
 * changeQuickRedirect. If that result reports isSupported, the method returns it instead of
 * running its own body.
 */
package web.bridge.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.sdk.jsbridge.core.BridgeParams

class Event2(val eventName: String, val timestamp: Long, val params: BridgeParams?) : Comparable<Any> {
    /**
     * Orders events by [timestamp]. Equal timestamps compare as -1, never as 0.
     */
    override fun compareTo(/* = Any */ other: Any): Int {
        // A non-Event2 argument fails this cast with ClassCastException, so only Event2 values can
        // be compared.
        val otherEvent = other as Event2
        val varargs_var = arrayOf(otherEvent)
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110861)
        val patch = change.isSupported
        if (patch) {
            return change.result as Int
        } else {
            // compareValues gives ascending time order, so 1000 against 2000 yields a negative
            // value. Because 0 is never returned, a sorted set keeps events with equal timestamps
            // apart.
            return if (timestamp != otherEvent.timestamp) compareValues(timestamp, otherEvent.timestamp) else -1
        }
    }

    override fun equals(other: Any?): Boolean {
        val varargs_var = arrayOf(other)
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110858)
        val patch = change.isSupported
        if (patch) {
            return change.result as Boolean
        } else {
            if (this === other) return true
            if (other !is Event2) return false

            if (eventName != other.eventName) return false
            if (timestamp != other.timestamp) return false
            if (params != other.params) return false

            return true
        }
    }

    override fun hashCode(): Int {
        val varargs_var = arrayOf<Any>()
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110857)
        val patch = change.isSupported
        if (patch) {
            return change.result as Int
        } else {
            // Hashes the same three fields that equals checks, so equal events hash alike, and a
            // null params contributes 0.
            var result = eventName.hashCode()
            result = 31 * result + timestamp.hashCode()
            result = 31 * result + (params?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String {
        val varargs_var = arrayOf<Any>()
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110860)
        val patch = change.isSupported
        if (patch) {
            return change.result as String
        } else {
            return ("Event(eventName=" + eventName) + ", timestamp=" + timestamp + ", params=" + params + ")"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
