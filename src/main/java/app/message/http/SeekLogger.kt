/*
 * Logging adapter that sends message SDK log lines to debug output, drops any null tag or message,
 * and reports no debug-info support.
 */
package app.message.http

import com.bytedance.common.utility.Logger
import com.ss.ugc.live.sdk.message.interfaces.ILogger

class SeekLogger: ILogger {
    override fun supportDebugInfo(): Boolean {
        return false
    }

    override fun log(tag: String?, msg: String?) {
        if (tag != null && msg != null) {
            Logger.d(tag, msg)
        }
    }
}
