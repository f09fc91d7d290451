/*
 * An EventReporter whose reportEvent discards the event name and map, doing no work of its own,
 * unless a patch set through changeQuickRedirect handles the call.
 */
package app.event2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultEventReporter : EventReporter {
    override fun reportEvent(eventName: String, map: Map<String, String>) {
        if (PatchProxy.proxy(
                arrayOf(eventName, map),
                this,
                changeQuickRedirect,
                false,
                1840
            )!!.isSupported
        ) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
