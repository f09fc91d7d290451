/*
 * Function object that logs a line, then stops the given seek message manager, passing its force
 * flag through to stopMessage.
 */
package app.message.http

import app.live.episode2.logSeek
import com.ss.ugc.live.sdk.message.seek.ISeekMessageManager

internal class StopMessageAction(private val force: Boolean) : (ISeekMessageManager) -> Unit {
    override fun invoke(messageManager: ISeekMessageManager) {
        logSeek("stop message manager")
        messageManager.stopMessage(force)
    }
}
