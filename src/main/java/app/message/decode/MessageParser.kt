package app.message.decode

import app.logging.LogUtils
import com.ss.ugc.live.sdk.message.interfaces.ILogger

/**
 * The logger of a message manager (MessageManagerImpl takes MessageManager.messageParser as its
 * ILogger): each line goes to the app log under its tag.
 */
class MessageParser : ILogger {
    override fun log(tag: String?, message: String?) {
        if (tag != null && message != null) {
            LogUtils.info(tag, message)
        }
    }

    override fun supportDebugInfo(): Boolean = false
}
