/*
 * Action that logs, then stops a seek message manager, passing the force flag given at
 * construction.
 */
package vs.controller

import com.ss.ugc.live.sdk.message.seek.ISeekMessageManager
import g.a.a.a.b1.v5.vsmessage.VsMessageLogger

class StopMessageAction(private val force: Boolean) : (ISeekMessageManager) -> Unit {
    override fun invoke(manager: ISeekMessageManager) {
        VsMessageLogger.logSeek("stop message manager")
        manager.stopMessage(force)
    }
}
