package app.services.provider

import com.meituan.robust.ChangeQuickRedirect

/**
 * Carries no state; only the patch hook that the LynxService provider built from it asks.
 */
class LynxServiceModule {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
