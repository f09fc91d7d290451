package app.controller

import com.bytedance.android.livehostapi.foundation.IHostContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator

object DebugUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // Throws only on the "local_test" channel; elsewhere the message is ignored.
    @JvmStatic
    fun assertNotLocalTest(message: String) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(
                    message
                ), null,
                changeQuickRedirect, true, 84447
            ).isSupported
        ) {
            val hostContext: IHostContext =
                ServiceLocator.getService(IHostContext::class.java)
            if ("local_test" == hostContext.getChannel()) {
                // IllegalAccessError is an Error, so catch blocks for Exception do not stop it.
                throw IllegalAccessError(message)
            }
        }
    }

    // A debug build is the "local_test" channel, the same check assertNotLocalTest throws on.
    @JvmStatic
    fun isDebug(): Boolean {
        val hostContext: IHostContext =
            ServiceLocator.getService(IHostContext::class.java)
        return "local_test" == hostContext.getChannel()
    }
}
