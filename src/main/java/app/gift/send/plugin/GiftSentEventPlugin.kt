/*
 * After the base dispatch runs, posts a PanelDecor event on the event bus when the executor's
 * count is positive.
 */
package app.gift.send.plugin

import app.events.EventBus
import app.gift.info.BaseGiftInterceptor
import app.gift.info.PluginContext
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import app.gift.message2.GiftActionResult
import app.live.panel.ext.PanelDecor

/**
 * 礼物发送之后，投递  [PanelDecor] 事件
 */
internal class GiftSentEventPlugin : BaseGiftInterceptor() {

    override fun dispatch(
        context: PluginContext,
        actionResult: GiftActionResult?,
        handlers: List<PluginHandler>,
        nextPlugin: (PluginResponse) -> Unit
    ) {
        super.dispatch(context, actionResult, handlers, nextPlugin)
        // A count of zero or below skips the post; the base dispatch has already run either way.
        if (context.executor.count > 0) {
            EventBus.getInstance().post(PanelDecor())
        }
    }

}
