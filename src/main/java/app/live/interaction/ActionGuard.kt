package app.live.interaction

import android.content.Context

/**
 * Runs a user action behind the room's action guard. The code names the action (3: opening the
 * flash shop from the profile card); no action is blocked, so the action always runs.
 */
object ActionGuard {
    @JvmStatic
    fun runIfAllowed(context: Context, actionCode: Int, action: () -> Unit) {
        action()
    }
}
