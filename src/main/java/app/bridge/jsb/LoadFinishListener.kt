/*
 * Holds a JsBridgeServiceImpl, which throws if it is read before it is set, and a static
 * changeQuickRedirect that starts as null.
 */
package app.bridge.jsb

import app.live.sdk.core.hybrid.jsb.JsBridgeServiceImpl
import com.meituan.robust.ChangeQuickRedirect

class LoadFinishListener {
    lateinit var settingsProvider: JsBridgeServiceImpl

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
