/*
 * Resumes the given seek message manager when it reports a stopped state, and starts it otherwise.
 * Each path logs a line naming the step it took.
 */
package app.message.http

import app.live.episode2.logSeek
import com.ss.ugc.live.sdk.message.seek.ISeekMessageManager

object ToggleMessageAction : (ISeekMessageManager) -> Unit {
    override fun invoke(messageManager: ISeekMessageManager) {
        if (messageManager.isStateStopped) {
            logSeek("resume message manager")
            messageManager.resumeMessage()
        } else {
            logSeek("start message manager")
            messageManager.startMessage()
        }
    }
}
