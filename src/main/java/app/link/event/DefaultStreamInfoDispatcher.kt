/*
 * Concrete StreamInfoDispatcher that adds no behavior of its own, so dispatch passes each message
 * straight to the given processor.
 */
package app.link.event

import com.meituan.robust.ChangeQuickRedirect

class DefaultStreamInfoDispatcher(processor: StreamInfoProcessor) : StreamInfoDispatcher(processor) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
