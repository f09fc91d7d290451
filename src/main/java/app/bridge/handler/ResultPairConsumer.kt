/*
 * Takes the result pair from the calendar event query, turns its data part into a Gson JSON tree,
 * and passes the code and the tree to the presenter's sendStatus.
 */
package app.bridge.handler

import app.reminder.api.EventService
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ResultPairConsumer (@JvmField val presenter: CalendarEventMethod, @JvmField val gson: Gson): Consumer<Pair<EventService.ResultCode, Any?>>{
    override fun accept(t: Pair<EventService.ResultCode, Any?>?) {
        if (PatchProxy.proxy(
                arrayOf(t),
                this,
                changeQuickRedirect,
                false,
                5616
            ).isSupported
        ) return
        // The pair must not be null, or the !! throws; a null second part becomes Gson's JSON null
        // tree.
        val resultCode = t!!.first
        val data = gson.toJsonTree(t.second)
        // A second PatchProxy check, made under CalendarEventMethod's redirect, can skip
        // sendStatus entirely.
        if (!PatchProxy.proxy(
                arrayOf(presenter, resultCode, data),
                null,
                CalendarEventMethod.changeQuickRedirect,
                true,
                5625
            ).isSupported
        ) {
            this@ResultPairConsumer.presenter.sendStatus(resultCode, data)
        }
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
