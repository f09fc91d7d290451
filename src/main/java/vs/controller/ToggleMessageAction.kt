/*
 * Action that resumes a seek message manager whose state is stopped, and otherwise starts it; each
 * branch logs before acting.
 */
package vs.controller

import com.ss.ugc.live.sdk.message.seek.ISeekMessageManager
import g.a.a.a.b1.v5.vsmessage.VsMessageLogger

object ToggleMessageAction : (ISeekMessageManager) -> Unit {
    override fun invoke(manager: ISeekMessageManager) {
        manager.takeIf { it.isStateStopped }?.let {
            VsMessageLogger.logSeek("resume message manager")
            it.resumeMessage()
        } ?: run {
            VsMessageLogger.logSeek("start message manager")
            manager.startMessage()
        }
    }
}
