/*
 * Object callable on a command bus: it calls onFailure with MoreToolbarWidget's class, then cancel
 * with null.
 */
package app.live.interact.popup

import app.live.broadcast.toolbar.CommandBus
import app.live.model.state.IconBubbleCommand

object ResolutionResetAction: (CommandBus<IconBubbleCommand>) -> Unit {
    override fun invoke(manager: CommandBus<IconBubbleCommand>) {
        manager.onFailure(MoreToolbarWidget::class.java)
        manager.cancel(null)
    }
}
