/*
 * Sends a named tracking event whose parameters are filled in by a caller-supplied block, such as
 * MessageShowParams or MessageDurationParams, with an EventParams instance attached.
 */
package chat.message.content

import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EventParams

object EventReporter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun reportEvent(eventName: String, block: HashMap<String, String>.() -> Unit) {
        if (PatchProxy.proxy(
                arrayOf(eventName, block),
                this,
                changeQuickRedirect,
                false,
                72075
            ).isSupported
        ) return

        // Any exception from the block or from sendLog is swallowed, so a failing block sends
        // nothing and raises nothing.
        try {
            val params = HashMap<String, String>()
            block.invoke(params)
            EventTracker.getInstance()
                .sendLog(eventName, params, EventParams(), Room::class.java)
        } catch (e: Exception) {

        }

    }
}
