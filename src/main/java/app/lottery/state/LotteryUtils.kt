package app.lottery.state

import app.core.ServiceLocator
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler

/**
 * Lookups the lottery's dialogs share.
 */
object LotteryUtils {
    /** The host's handler of live schemes (rule pages and other links the lottery opens). */
    @JvmStatic
    fun getActionHandler(): ILiveActionHandler = ServiceLocator.getService(ILiveActionHandler::class.java)
}
