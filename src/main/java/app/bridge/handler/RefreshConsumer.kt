/*
 * When a ZhimaVerifyResultEvent arrives, clears the refresher's refreshing state and reloads it,
 * whatever the event contains.
 */
package app.bridge.handler

import app.chat.event.ZhimaVerifyResultEvent
import io.reactivex.functions.Consumer

class RefreshConsumer<T>(private val refresher: Refresher) :Consumer<ZhimaVerifyResultEvent> {
    override fun accept(t: ZhimaVerifyResultEvent) {
        refresher.setRefreshing(false)
        refresher.reload()
    }
}
