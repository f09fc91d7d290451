/*
 * Task handler for webcast_inroom_newbiepack that posts a ChargeRequest on the EventBus and
 * completes immediately, deriving the trigger from the source value.
 */
package app.live.tasks.handlers

import app.events.EventBus
import app.live.tasks.TaskHandler
import app.live.tasks.TaskHandlerKey
import app.recharge.model.ChargeRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@TaskHandlerKey("webcast_inroom_newbiepack")
class NewbiePackHandler : TaskHandler<Unit>() {

    override fun handle(schema: Map<String, Any?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(schema),
                this,
                changeQuickRedirect,
                false,
                34153
            ).isSupported
        ) {
            return
        }
        val source = schema?.get("source")?.toString() ?: ""
        // Only "fans_no_balance" is kept as its own trigger. Any other source, including the ""
        // used when source is absent, becomes "click".
        val trigger = if (source == "fans_no_balance") source else "click"
        EventBus.getInstance().post(ChargeRequest(source, trigger))
        complete(null)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
