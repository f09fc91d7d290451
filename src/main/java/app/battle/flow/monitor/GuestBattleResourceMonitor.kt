/*
 * Warns under "GuestBattleResource" that a guest battle resource failed to load, giving its name,
 * its id and the error's message.
 */
package app.battle.flow.monitor

import app.logging.LogUtils

object GuestBattleResourceMonitor {

    @JvmStatic
    fun reportLoadFailure(throwable: Throwable, id: String, resourceName: String) {
        LogUtils.warn("GuestBattleResource", "load failed: $resourceName id=$id error=${throwable.message}")
    }
}
