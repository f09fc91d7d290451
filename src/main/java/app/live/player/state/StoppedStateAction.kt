/*
 * Applies stop effects on the host event hub: first frame, playing and startPullStream are
 * cleared, and the stopped flag is set to true.
 */
package app.live.player.state

import kotlin.jvm.internal.Lambda

internal class StoppedStateAction(
    private val holder: StoppedStateHolder
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        holder.context.eventHub.firstFrame.setValueLogged(false, "StoppedStateHandler handle()")
        holder.context.eventHub.playing.setValueLogged(false, "StoppedStateHandler handle()")
        holder.context.eventHub.startPullStream.setValueLogged(false, "StoppedStateHandler handle()")
        val liveData = holder.context.eventHub.stopped
        // stopped is written only when it is not already true, while the three cleared flags are
        // written every time.
        if (liveData.value != true) {
            liveData.setValueLogged(true, "StoppedStateHandler handle()")
        }
        return
    }
}
