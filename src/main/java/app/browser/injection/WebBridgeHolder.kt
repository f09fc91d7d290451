package app.browser.injection

import com.meituan.robust.ChangeQuickRedirect

/**
 * Carries no state; only the patch hook that the providers built from it ask.
 */
class WebBridgeHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
