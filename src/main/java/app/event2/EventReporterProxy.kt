/*
 * An EventReporter that forwards each report to the implementation ServiceLocator returned when
 * this proxy was constructed, unless a patch takes the call first.
 */
package app.event2

import app.service2.ServiceLocator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EventReporterProxy : EventReporter {
    @JvmField
    val eventReporter: EventReporter

    override fun reportEvent(eventName: String, map: Map<String, String>) {
        if (PatchProxy.proxy(
                arrayOf(eventName, map),
                this,
                changeQuickRedirect,
                false,
                1841
            )!!.isSupported
        ) {
            return
        }
        eventReporter.reportEvent(eventName, map)
    }

    /**
     * The reporter is looked up once, here in init. A reporter registered or replaced after
     * construction is never seen by this instance.
     */
    init {
        eventReporter =
            ServiceLocator.getService(EventReporter::class.java)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
