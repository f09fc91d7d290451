/*
 * When invoked, updates the host's event hub: playing becomes false first, then paused becomes
 * true.
 */
package app.live.player.state

class PausedStateHandler(handlerContext: HandlerContext) : Function0<Unit> {
    private val handlerContext = handlerContext

    override fun invoke() {
        handlerContext.context.eventHub.playing.setValueLogged(false, "PausedStateHandler handle()")

        handlerContext.context.eventHub.paused.setValue(true)
    }
}
