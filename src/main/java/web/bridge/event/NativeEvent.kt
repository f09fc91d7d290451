/*
 * A value that pairs an event name with optional bridge parameters, as delivered to
 * Subscriber.onEvent. Its equals, hashCode and toString are written out by hand over the two
 * fields, and each one returns a supported PatchProxy result first.
 */
package web.bridge.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.sdk.jsbridge.core.BridgeParams

data class NativeEvent(val eventName: String, val params: BridgeParams?) {
    override fun equals(other: Any?): Boolean {
        val varargs_var = arrayOf(other)
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110879)
        val patch = change.isSupported
        if (patch) { return change.result as Boolean } else {
            if (this === other) return true
            if (other !is NativeEvent) return false

            if (eventName != other.eventName) return false
            if (params != other.params) return false

            return true
        }
    }

    override fun hashCode(): Int {
        val varargs_var = arrayOf<Any>()
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110878)
        val patch = change.isSupported
        if (patch) { return change.result as Int } else {
            // Hashes the same two fields that equals compares, with a null params adding 0, so
            // equal events hash alike.
            var result = eventName.hashCode()
            result = 31 * result + (params?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String {
        val varargs_var = arrayOf<Any>()
        val change = PatchProxy.proxy(varargs_var, this, changeQuickRedirect, false, 110881)
        val patch = change.isSupported
        if (patch) { return change.result as String } else {
            // The printed label is Js2NativeEvent rather than the class name.
            return "Js2NativeEvent(eventName=" + eventName + ", params=" + params + ")"
        }
    }
    /**
     * Static redirect read by every PatchProxy.proxy call in this class.
     */
    companion object{

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
