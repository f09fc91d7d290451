/*
 * Stateless function object that, given a command bus, first calls onFailure with the
 * PortraitToolbarMoreBehavior class and then cancel with null.
 */
package app.live.interact.popup

import app.live.broadcast.toolbar.CommandBus
import app.live.model.state.IconBubbleCommand
import app.live.toolbar.PortraitToolbarMoreBehavior

object ClearManagerAction : (CommandBus<IconBubbleCommand>) -> Unit {
    override fun invoke(manager: CommandBus<IconBubbleCommand>) {
        manager.onFailure(PortraitToolbarMoreBehavior::class.java)
        manager.cancel(null)
    }
}
