/*
 * Copies the session's isFullScreen into the event hub's playerMute flag, writing false when there
 * is no session info.
 */
package app.live.player.state

import kotlin.jvm.internal.Lambda

internal class LiveStateSyncAction(
    private val holder: StateHandlerHolder
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val liveData = holder.context.eventHub.playerMute
        val sessionInfo = holder.context.sessionInfo
        liveData.value = sessionInfo?.isFullScreen ?: false
        return
    }
}
