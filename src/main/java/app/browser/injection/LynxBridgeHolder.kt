package app.browser.injection

import com.meituan.robust.ChangeQuickRedirect

/**
 * Carries no state; only the patch hook that GsonProvider asks.
 */
class LynxBridgeHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
